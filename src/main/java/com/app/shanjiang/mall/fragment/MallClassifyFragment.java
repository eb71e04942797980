/*
 * Shows one category tab. It inflates fragment_mall_classify once and binds a
 * MallClassifyListViewModel built from the host activity's intent, the category bean and the
 * source type. The view is kept in root and returned again on later onCreateView calls, after
 * being detached from any old parent. The view model and its state therefore last as long as the
 * fragment, not its view.
 */
package com.app.shanjiang.mall.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.FragmentMallClassifyBinding;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel;

/** One category tab of the mall categories screen. */
public class MallClassifyFragment extends BaseFragment {
    private MallCatTypeBean catTypeBean;
    private JumpPageData.FromType fromType;
    private View root;

    /**
     * Used when the system re-creates the fragment; onCreate then restores the fields from the
     * arguments.
     */
    public MallClassifyFragment() {
    }

    /**
     * Keeps the values in fields and in the arguments bundle, so both paths give the same category
     * and source.
     */
    public MallClassifyFragment(MallCatTypeBean catTypeBean, JumpPageData.FromType fromType) {
        this.catTypeBean = catTypeBean;
        this.fromType = fromType;
        Bundle args = new Bundle();
        args.putSerializable("catType", catTypeBean);
        args.putSerializable("fromType", fromType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates gets its category and source back from the arguments.
        if (getArguments() != null) {
            catTypeBean = (MallCatTypeBean) getArguments().getSerializable("catType");
            fromType = (JumpPageData.FromType) getArguments().getSerializable("fromType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (root == null) {
            // Not attached here; the container adds the returned view.
            FragmentMallClassifyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_classify, container, false);
            // Needs a host activity, since its intent goes to the view model.
            binding.setViewModel(new MallClassifyListViewModel(getActivity().getIntent(), binding, catTypeBean, fromType));
            binding.executePendingBindings();
            root = binding.getRoot();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }
}
