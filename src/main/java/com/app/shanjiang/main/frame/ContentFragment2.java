/*
 * A bare AnalysisFragment subclass that adds no members.
 */
package com.app.shanjiang.main.frame;

import com.galnovel.statistics.fragment.AnalysisFragment;

public class ContentFragment2 extends AnalysisFragment {
}
