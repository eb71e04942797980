/*
 * Keeps the visited pages as an ordered trail and renders it as titles joined by "$_$". addPath
 * appends a new page, cuts the trail back when a page already in it appears again, and skips a
 * page whose title matches the last one. removePath pops the last page only when it matches. Page
 * identity comes from TracePathInfo.equals, which compares class names only.
 */
package com.galnovel.statistics;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;

public final class PathRecord {

    private PathRecord() {
        mPathList = new LinkedList<>();
    }


    private static final String JOINER = "$_$";
    private static PathRecord sInstance;

    public static final PathRecord getInstance() {
        if (sInstance == null) {
            sInstance = new PathRecord();
        }
        return sInstance;
    }

    private LinkedList<TracePathInfo> mPathList;

    /**
     * 添加 Path 节点
     */
    public void addPath(TracePathInfo path) {
        if (path == null || TextUtils.isEmpty(path.getmPageTitleName()))
            return;
        Logger.d("==add==:" + path.getmPageTitleName() + ":" + path.getmPageClazzName());
        if (mPathList.isEmpty()) {
            mPathList.add(path);
        } else {
            // contains relies on equals, so any earlier entry with the same class name counts as a
            // repeat.
            if (mPathList.contains(path)) {
                resetPathWhenRepeat(path);
            } else if (path.getmPageTitleName().equals(mPathList.getLast().getmPageTitleName())) {
                // Same title as the last entry under another class: nothing is added, and the
                // incoming object takes the last entry's class name.
                path.setmPageClazzName(mPathList.getLast().getmPageClazzName());
            } else {
                mPathList.add(path);
            }
        }
        // Called for its log output; the returned path is discarded.
        getFullPath();
    }

    /**
     * 移除 Path 最顶端 节点
     */
    public void removePath(TracePathInfo pathInfo) {
        if (pathInfo == null || TextUtils.isEmpty(pathInfo.getmPageTitleName()))
            return;
        if (mPathList == null || mPathList.isEmpty())
            return;
        // If the top entry does not match, the trail is left unchanged.
        if (mPathList.getLast().equals(pathInfo)) {
            mPathList.removeLast();
        }
    }

    /**
     * 前退后重复出现
     */
    private void resetPathWhenRepeat(TracePathInfo path) {
        // Example: with A, B, C and B added, B and C are removed, leaving A, and then B is
        // appended unless A has the same title, giving A, B.
        int index = mPathList.indexOf(path);
        LinkedList<TracePathInfo> linkedList = new LinkedList<>();
        for (int i = index; i < mPathList.size(); i++) {
            linkedList.add(mPathList.get(i));
        }
        // removeAll uses equals, so any entry equal to a tail entry is removed, wherever it sits.
        mPathList.removeAll(linkedList);
        if (!mPathList.isEmpty()) {
            if (!path.getmPageTitleName().equals(mPathList.getLast().getmPageTitleName())) {
                mPathList.add(path);
            }
        } else {
            mPathList.add(path);
        }
    }

    /**
     * 得到访问路径
     */
    public String getFullPath() {
        StringBuffer stringBuffer = new StringBuffer();
        if (mPathList.isEmpty())
            return "";
        for (TracePathInfo item : mPathList) {
            stringBuffer.append(item.getmPageTitleName());
            stringBuffer.append(JOINER);
        }
        // Strips the trailing joiner: "A$_$B$_$" becomes "A$_$B", and a single "A$_$" becomes "A".
        if (stringBuffer.length() > JOINER.length())
            stringBuffer.delete(stringBuffer.length() - JOINER.length(), stringBuffer.length());
        Logger.d("==fullPath==:" + stringBuffer.toString());
        return stringBuffer.toString();
    }
}
