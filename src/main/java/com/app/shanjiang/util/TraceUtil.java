/*
 * Creates a CbdAnalysis pre-filled with the tracked user id, a new event id and the
 * server-corrected current date.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.upload.util.TimeCorrectManager;
import com.app.shanjiang.user.common.UserInfoCache;

public class TraceUtil {

	public static CbdAnalysis getBaseCbdAnalysis(Context context){
		CbdAnalysis baseCbdAnalysis= new CbdAnalysis();
		baseCbdAnalysis.setUserId(UserInfoCache.getInstance().getTrackUserId(context));
		baseCbdAnalysis.setEventId(UUID.createUUID());
		baseCbdAnalysis.setCreateDate(TimeCorrectManager.getInstance().getServiceDate());
		// The log time is formatted from the create date set just above, so both fields describe
		// the same instant.
		baseCbdAnalysis.setLogTime(TimeUtils.millis2String(baseCbdAnalysis.getCreateDate().getTime()));
		return baseCbdAnalysis;
	}

}
