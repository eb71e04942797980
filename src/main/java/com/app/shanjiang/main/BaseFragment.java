/*
 * Base fragment built on the analysis fragment, handling clicks with an empty default.
 */
package com.app.shanjiang.main;

import android.view.View;

import com.galnovel.statistics.fragment.AnalysisFragment;

public class BaseFragment extends AnalysisFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
