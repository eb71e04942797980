/*
 * A fragment on AnalysisFragment that listens for clicks but ignores all of them.
 */
package com.app.shanjiang.main.frame;

import android.view.View;

import com.galnovel.statistics.fragment.AnalysisFragment;

public class ContentFragment extends AnalysisFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
