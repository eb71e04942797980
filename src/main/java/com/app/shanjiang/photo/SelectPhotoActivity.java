/*
 * Shows a done label above a three-column grid of device images, newest first, built entirely in
 * code. Taps toggle a selection capped by max. The done label shows the count, and tapping it
 * returns the chosen paths with RESULT_OK and finishes. paths and selected are shared by the
 * adapter, the click listener and the done handler.
 */
package com.app.shanjiang.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.tool.Util;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the device's images. At most MainApp.topPicNum minus the photos already
 * chosen; the paths go back as the string list "photo_bundle".
 */
public class SelectPhotoActivity extends Activity {
    /**
     * Filled once by queryImages before the adapter is built; grid positions index into it.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Chosen paths in tap order; this list is what the done result carries.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView doneTv;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remaining slots: e.g. topPicNum 9 with 3 photos already chosen gives 6. When more are
        // chosen than the cap, the value clamps to 0, so every tap only shows the limit toast.
        max = Math.max(0, MainApp.topPicNum - MainApp.getAppInstance().getPhotoNum());
        queryImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneTv = new TextView(this);
        doneTv.setGravity(Gravity.CENTER);
        doneTv.setPadding(0, Util.dip2px(this, 12), 0, Util.dip2px(this, 12));
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done also works with nothing selected and then returns an empty list.
                Intent data = new Intent();
                data.putStringArrayListExtra("photo_bundle", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(doneTv, new LinearLayout.LayoutParams(-1, -2));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Each cell is a square a third of the screen width wide.
        final int size = MainApp.getAppInstance().getScreenWidth() / 3;
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is an ImageView. Alpha is set again here
                // because a reused cell may still carry another path's dimming.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setAlpha(selected.contains(paths.get(position)) ? 0.4f : 1f);
                Glide.with(iv).load(new File(paths.get(position))).into(iv);
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // remove returns true if the path was already chosen, so a second tap deselects
                // it.
                if (selected.remove(path)) {
                    view.setAlpha(1f);
                } else if (selected.size() < max) {
                    selected.add(path);
                    view.setAlpha(0.4f);
                } else {
                    // At the cap a new pick is refused with a toast that states the limit.
                    Toast.makeText(SelectPhotoActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
                // Keeps the count on the done label in step after every tap.
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        doneTv.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void queryImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks only for the DATA column, which holds the file path, sorted by date added, newest
        // first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }
}
