/*
 * Lists orders for one OrderQueryType and routes order actions either to OrderActionManager or to
 * OrderFragmentViewModel through the binding. The query type arrives through the constructor and
 * is kept in the arguments. onCreate reads it back before the view model and the adapter are built
 * from it. Row clicks go through an inner listener whose two traced methods are wrapped by
 * TraceAspect. Results for the manager's actions come back through refreshData, which asks the
 * view model to cancel, delete or confirm the order. Page codes and event codes for statistics are
 * built as JSON strings from the query type and the clicked button.
 */
package com.app.shanjiang.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentOrderListBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.UIHelper;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.activity.WithdrawDepositActivity;
import com.app.shanjiang.order.adapter.OrderListAdapter;
import com.app.shanjiang.order.holder.OrderActionCallback;
import com.app.shanjiang.order.holder.OrderActionManager;
import com.app.shanjiang.order.holder.OrderButton;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.viewmodel.OrderFragmentViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderListFragment extends BindingBaseFragment<FragmentOrderListBinding>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, ViewOnClickListener, OrderActionCallback {
    private OrderQueryType orderQueryType;
    /**
     * Created in initView and used by both adapter listeners, so no click handler may run before
     * initView.
     */
    OrderActionManager manager;

    /**
     * Request code handed to orderBask; onActivityResult refreshes on it only for the ALL_ORDER
     * tab.
     */
    public static final int ORDER_BASK=0x1002;

    /**
     * Request code matched in onActivityResult; it refreshes the list on any tab.
     */
    public static final int DELETE_ORDER=0x1003;

    /**
     * Used when the system re-creates the fragment; the query type then comes back from the
     * arguments in onCreate.
     */
    public OrderListFragment() {
    }

    public OrderListFragment(OrderQueryType orderQueryType) {
        this.orderQueryType = orderQueryType;
        Bundle args = new Bundle();
        args.putSerializable("orderQueryType", orderQueryType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates gets its query type back from the arguments.
        if (getArguments() != null) {
            orderQueryType = (OrderQueryType) getArguments().getSerializable("orderQueryType");
        }
    }

    @Override
    public BaseViewModel getViewModel() {
        return new OrderFragmentViewModel(getBinding(),orderQueryType,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is passed twice; as OrderActionCallback it receives the manager's results
        // in refreshData.
        manager=new OrderActionManager(this,this);
        OrderListAdapter mAdapter=(OrderListAdapter)getBinding().orderRecyler.getAdapter();
        // The adapter is taken from the RecyclerView that the layout already bound, so it must be
        // an OrderListAdapter.
        mAdapter.setOrderQueryType(orderQueryType);
        mAdapter.setOnOrderViewItemClickListener(new OrderItemClickListener());
        mAdapter.setOnGoodsViewItemClickListener(new OnViewItemClickListener<OrderGoodsModel>(){

            @Override
            public void onItemViewClick(View v, OrderGoodsModel entity) {
                baskGoods(v,entity);
            }
            public void baskGoods(View v, OrderGoodsModel entity) {
                // A goods click with no entity is ignored; otherwise the bask flow starts with
                // ORDER_BASK as its request code.
                if (entity != null) {
                    manager.orderBask(entity,ORDER_BASK);
                }
            }
        });

        getBinding().orderRefreshLayout.setDelegate(this);
    }

    /**
     * Order row clicks. Both methods are traced; they run through TraceAspect, and the handling is in
     * onItemViewClick_aroundBody0 and handleItemClick_aroundBody2.
     */
    class OrderItemClickListener implements OnViewItemClickListener<OrderListDataModel> {
        @ClickTrace
        @Override
        public void onItemViewClick(View v, OrderListDataModel entity) {
            // The method body is wrapped in a closure with a join point made from the static part,
            // and TraceAspect decides how it runs; any throwable it raises leaves through rethrow
            // without being wrapped.
            try {
                TraceAspect.aspectOf().weaveJoinPoint(new OrderListFragment$OrderItemClickListener$AjcClosure1(new Object[]{this,
                        v, entity, Factory.makeJP(onItemViewClickJoinPoint, this, this, v, entity)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Forwards to handleItemClick, so one row click passes through the aspect twice, once for
         * each traced method.
         */
        void onItemViewClick_aroundBody0(View v, OrderListDataModel entity, JoinPoint joinPoint) {
            handleItemClick(v,entity);
        }

        @ClickTrace
        public void handleItemClick(View v, OrderListDataModel entity) {
            try {
                TraceAspect.aspectOf().weaveJoinPoint(new OrderListFragment$OrderItemClickListener$AjcClosure3(new Object[]{this,
                        v, entity, Factory.makeJP(handleItemClickJoinPoint, this, this, v, entity)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        void handleItemClick_aroundBody2(View v, OrderListDataModel entity, JoinPoint joinPoint) {
            // A row without its order model ignores every button.
            if (null == entity)
                return;


            int i = v.getId();
            if (i == R.id.contact_kefu_btn) {
                // The customer-service button opens two dialogs in turn: first the push dialog on
                // the fragment manager, then showChooseIMDialog with "1" and the row's order.
                getBinding().getViewModel().showPushDialog(getFragmentManager());
                getBinding().getViewModel().showChooseIMDialog("1",entity);
            } else if (i == R.id.buy_again_btn) {
                manager.buyAgain(entity);
            } else if (i == R.id.help_layout) {
                WithdrawDepositActivity.star(mContext, false, entity.getOrderNo());
            } else if (i == R.id.delivery_layout) {
                Intent mIntent = new Intent(getContext(), UserOrderDetailActivity.class);
                mIntent.putExtra("order_no", entity.getOrderNo());
                mIntent.putExtra("goods_name", "");
                mIntent.putExtra("isShowScoll", true);
                getContext().startActivity(mIntent);
            } else if (i == R.id.cancel_order_btn) {
                // Each confirmable action sets the manager's dialog text from its own string
                // resource before actionOrder runs, so the text matches the OrderButton passed
                // with it.
                manager.setDialogMessage(getActivity().getString(R.string.cancel_order));
                manager.actionOrder(OrderButton.CANCEL, entity);
            } else if (i == R.id.delete_order_btn) {
                manager.setDialogMessage(getActivity().getString(R.string.delete_order));
                manager.actionOrder(OrderButton.DELETE, entity);
            } else if (i == R.id.confirmation_receipt_btn) {
                manager.setDialogMessage(getActivity().getString(R.string.confirmation_receipt_order));
                manager.actionOrder(OrderButton.CONFIRMATION_RECEIPT, entity);
            } else if (i == R.id.pay_btn) {
                manager.goPayment(entity);
            } else if (i == R.id.other_pay_again_btn) {
                manager.shareProxyPay(entity);
            } else if (i == R.id.other_pay_success_btn) {
                manager.proxyPayState(entity, OrderButton.PROXY_PAY);
            }
        }
    }

    private static JoinPoint.StaticPart onItemViewClickJoinPoint;
    private static JoinPoint.StaticPart handleItemClickJoinPoint;

    static {
        Factory factory = new Factory("OrderListFragment.java", OrderItemClickListener.class);
        onItemViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemViewClick",
                "com.app.shanjiang.order.fragment.OrderListFragment$OrderItemClickListener",
                "android.view.View:com.app.shanjiang.order.model.OrderListDataModel", "v:entity", "", "void"), 67);
        handleItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleItemClick",
                "com.app.shanjiang.order.fragment.OrderListFragment$OrderItemClickListener",
                "android.view.View:com.app.shanjiang.order.model.OrderListDataModel", "v:entity", "", "void"), 72);
    }

    // Rethrows any throwable unchecked, so the traced methods need not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the cast is unchecked and the
        // original throwable leaves unchanged; the declared return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public String getEventCode(int resId) {
        // Only the ALL_ORDER and WAITPAY tabs add a page key, and only the cancel, pay and delete
        // buttons add action codes; other cases give JSON without those keys. For example, WAITPAY
        // with pay_btn yields page, action_code "029" and z_action_code "000".
        RequestParams params = new RequestParams();
        if (orderQueryType == OrderQueryType.ALL_ORDER) {
            params.put("page", "04500000000");
        } else if (orderQueryType == OrderQueryType.WAITPAY) {
            params.put("page", "04700000000");
        }

        if (R.id.cancel_order_btn == resId) {
            params.put("action_code", "028");
            params.put("z_action_code", "000");
        } else if (R.id.pay_btn == resId) {
            params.put("action_code", "029");
            params.put("z_action_code", "000");
        } else if (R.id.delete_order_btn == resId) {
            params.put("action_code", "030");
            params.put("z_action_code", "000");
        }
        // The string is taken before clear, so clearing the params does not empty the returned
        // value.
        String cursor = params.formJsonString();
        params.clear();
        return cursor;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // Only the shopping button is handled; it returns to the app's home screen through
        // MainApp.
        if (i == R.id.shopping_btn) {
            MainApp.getAppInstance().goHome();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBinding().getViewModel().refreshingOrderData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return getBinding().getViewModel().loadMoreData();
    }

    @Override
    public void refreshData(OrderButton type, OrderListDataModel entity) {
        // Receives OrderActionCallback results; OrderButton values other than these four are
        // ignored.
        if (type == OrderButton.CANCEL) {
            getBinding().getViewModel().cancelOrder(entity);
        } else if (type == OrderButton.DELETE) {
            getBinding().getViewModel().deleteOrder(entity);
        } else if (type == OrderButton.CONFIRMATION_RECEIPT) {
            getBinding().getViewModel().confirmationReceiptOrder(entity);
        }else if (type == OrderButton.PROXY_PAY) {
            // After a proxy payment, this opens the order screen on the WAITSEND tab and finishes
            // the host activity.
            UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITSEND, "commitOrderPager");
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results and other request codes reach only the superclass, which is called after
        // any refresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ORDER_BASK) {
                if (orderQueryType == OrderQueryType.ALL_ORDER) {
                    getBinding().getViewModel().refreshingOrderData();
                }
            }else if (requestCode == DELETE_ORDER) {
                getBinding().getViewModel().refreshingOrderData();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        // Each of these five query types has its own page value; any other type yields JSON with
        // no page key.
        if (orderQueryType == OrderQueryType.WAITPAY) {
            params.put("page", "04700000000");
        } else if (orderQueryType == OrderQueryType.ALL_ORDER) {
            params.put("page", "04500000000");
        } else  if (orderQueryType == OrderQueryType.WAITSEND) {
            params.put("page", "04900000000");
        } else if (orderQueryType == OrderQueryType.WAITRECEIVE) {
            params.put("page", "05100000000");
        } else if (orderQueryType == OrderQueryType.REJECT) {
            params.put("page", "05300000000");
        }
        String cursor = params.formJsonString();
        params.clear();
        return cursor;
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
