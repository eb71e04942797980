/*
 * Drives a list of filter groups, one row per DataFilter, where each row holds a grid of options.
 * The selection state for each group lives in that DataFilter's own selectPosition, selectTypeId
 * and selectNameForTypeId lists. The constructor and resetSelected put position 0 into every
 * group's position list and empty the other two lists. A tap in a row's grid edits the three lists
 * together, redraws the grid, and notifies the registered listener when the group is a linkage
 * group. updateData swaps in a new array, and the two getters turn the current selections into
 * query fragments.
 */
package com.app.shanjiang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataFilter;
import com.app.shanjiang.ui.CustomFilterGridVeiw;

public class FilterLvAdapter extends BaseAdapter {
	private Context context;
	private DataFilter[] dfs;
	private OnClickUpdateAttriteTypeData mOnClickUpdateAttriteTypeData;
	/**
	 * When true, a tap keeps exactly one selection, and both getters read only dfs[0] through
	 * selectPosition.
	 */
	private boolean isAttention;	//是否是底部关注tab
	
	public FilterLvAdapter( Context context , DataFilter[] dfs,  boolean isAttention) {
		super();
		this.context = context;
		this.dfs = dfs;
		this.isAttention = isAttention;
		// The passed DataFilter objects are changed in place, so the caller's array also sees this
		// reset. The id and name lists stay empty until a tap fills them.
		for (int i = 0; i < dfs.length; i++) {
			dfs[i].selectTypeId.clear();
			dfs[i].selectNameForTypeId.clear();
			dfs[i].selectPosition.clear();
			dfs[i].selectPosition.add(0);
		}
	}
	
	public void setOnClickUpdateAttriteTypeData(OnClickUpdateAttriteTypeData mOnClickUpdateAttriteTypeData){
		this.mOnClickUpdateAttriteTypeData = mOnClickUpdateAttriteTypeData;
	}
	
	public void resetSelected() {
		for (int i = 0; i < dfs.length; i++) {
			dfs[i].selectTypeId.clear();
			dfs[i].selectNameForTypeId.clear();
			dfs[i].selectPosition.clear();
			dfs[i].selectPosition.add(0);
		}
		// Rebinding every row builds fresh grid adapters from the reset lists, so the grids drop
		// their old highlights.
		notifyDataSetChanged();
	}
	
	/** 更新内容 */
	public DataFilter[] updateData(DataFilter[] newDfs){
		// A new group whose type matches an old linkage group takes over the old list objects
		// themselves, so its selection survives the swap. A matching non-linkage group gets option
		// 0 appended. New groups with no type match keep the lists they arrived with.
		for (int i = 0; i < newDfs.length; i++) {
			for (int j = 0; j < dfs.length; j++) {
				if(newDfs[i].type == dfs[j].type){
					if(dfs[j].isLinkage){
						newDfs[i].selectPosition = dfs[j].selectPosition;
						newDfs[i].selectNameForTypeId = dfs[j].selectNameForTypeId;
						newDfs[i].selectTypeId = dfs[j].selectTypeId;
					}else{
						
						// Appends instead of replacing, so entries already in the new group's
						// lists stay ahead of option 0.
						newDfs[i].selectPosition.add(0);
						newDfs[i].selectTypeId.add(newDfs[i].typeId[0]);
						newDfs[i].selectNameForTypeId.add(newDfs[i].typeName[0]);
					}
				}
			}
		}
		dfs = newDfs;
		notifyDataSetChanged();
		return dfs;
	}
	
	@Override
	public int getCount() {
		return dfs.length;
	}

	@Override
	public Object getItem(int position) {
		return dfs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_filter, null);
			viewHolder.filterGrid = (CustomFilterGridVeiw) convertView.findViewById(R.id.item_lv_filter_choose_gv);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_lv_filter_text);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(dfs[position].name);
		// A new grid adapter is built on every bind and handed the group's live selectPosition
		// list, so a recycled row never keeps another group's highlights.
		final  FilterGvAdapter filterGvAdapter = new FilterGvAdapter(context, dfs[position].typeName,dfs[position].selectPosition);
		viewHolder.filterGrid.setAdapter(filterGvAdapter);
		viewHolder.filterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,final int j, long arg3) {
				// selectTypeId is not touched in this branch; the getters read the attention id
				// through selectPosition instead.
				if(isAttention){ //底部关注tab点击逻辑
					dfs[position].selectPosition.clear();
					dfs[position].selectNameForTypeId.clear();
					dfs[position].selectPosition.add(j);
					dfs[position].selectNameForTypeId.add(dfs[position].typeName[j]);
				}else{ //分类点击逻辑
					// Tapping a selected option deselects it. If it was the only selection and j
					// is not 0, option 0 is added first, so [3] tapped at 3 becomes [0]. Tapping 0
					// when it is the only selection changes nothing, so a group is never left
					// empty.
					if(dfs[position].selectPosition.contains(j)){
						if(j != 0){
							if(dfs[position].selectPosition.size() == 1){
								dfs[position].selectPosition.add(0);
								dfs[position].selectTypeId.add(dfs[position].typeId[0]);
								dfs[position].selectNameForTypeId.add(dfs[position].typeName[0]);
							}
							// The Integer cast makes List.remove drop the value j rather than the
							// element at index j.
							dfs[position].selectPosition.remove((Integer)j);
							dfs[position].selectTypeId.remove(dfs[position].typeId[j]);
							dfs[position].selectNameForTypeId.remove(dfs[position].typeName[j]);
						}else{
							if(dfs[position].selectPosition.size() != 1){
								dfs[position].selectPosition.remove((Integer)j);
								dfs[position].selectTypeId.remove(dfs[position].typeId[j]);
								dfs[position].selectNameForTypeId.remove(dfs[position].typeName[j]);
							}
						}
					}else{
						// A single-select group swaps its whole selection for the tapped option in
						// all three lists.
						if(!dfs[position].isMultiple){ //属性不允许多选
							dfs[position].selectPosition.clear();
							dfs[position].selectTypeId.clear();
							dfs[position].selectNameForTypeId.clear();
							dfs[position].selectPosition.add(j);
							dfs[position].selectTypeId.add(dfs[position].typeId[j]);
							dfs[position].selectNameForTypeId.add(dfs[position].typeName[j]);
						}else{
							// In a multi-select group, option 0 clears every other choice, while
							// any other option drops 0 if it is present. For example, [0] tapped
							// at 2 gives [2], and tapping 5 next gives [2,5].
							if(j == 0){
								dfs[position].selectPosition.clear();
								dfs[position].selectTypeId.clear();
								dfs[position].selectNameForTypeId.clear();
							}else{
								if(dfs[position].selectPosition.contains(0)){
									dfs[position].selectPosition.remove((Integer)0);
									dfs[position].selectTypeId.remove(dfs[position].typeId[0]);
									dfs[position].selectNameForTypeId.remove(dfs[position].typeName[0]);
								}
							}
							dfs[position].selectPosition.add(j);
							dfs[position].selectTypeId.add(dfs[position].typeId[j]);
							dfs[position].selectNameForTypeId.add(dfs[position].typeName[j]);
						}
					}
					
				}
				
				// The grid redraws after every branch, and the listener runs only for linkage
				// groups.
				filterGvAdapter.updateData(dfs[position].typeName, dfs[position].selectPosition);
				if (dfs[position].isLinkage && mOnClickUpdateAttriteTypeData != null) {
					mOnClickUpdateAttriteTypeData.updateData();
				}
			}
		});
		return convertView;
	}
	
	//=========================Call Methods========================
	@SuppressLint("NewApi") public String getSelectFilterData(){ //获取选中的分类
		// Groups with no ids or an empty first id are skipped. The others join their types with
		// '|' and their ids with ',' inside a group and '|' between groups. For example, types 5
		// and 7 with ids [a,b] and [c] give &attr_type=5|7&attr_type_id=a,b|c, and an empty string
		// comes back if no group qualifies.
		String result = "";
		if(isAttention){
			return dfs[0].selectPosition.size() >0 ? result + dfs[0].typeId[dfs[0].selectPosition.get(0)] : result;
		}
		StringBuilder str1 = null,str2  = null;
		int size;
		for (int i = 0; i < dfs.length; i++) {
			if(dfs[i].selectTypeId.size() == 0 || dfs[i].selectTypeId.get(0).isEmpty()){
				continue;
			}
			if( str1 == null){
				str1 = new StringBuilder("&attr_type=");
				str2 = new StringBuilder("&attr_type_id=");
			}
			// str2 still holding only its prefix means no group has been written yet, so no '|'
			// separator goes first.
			if(str2.length() == "&attr_type_id=".length()){
				str1.append(dfs[i].type);
				for (int j = 0, length = (size = dfs[i].selectTypeId.size()); j < length; j++) {
					if(j == 0){
						str2.append(dfs[i].selectTypeId.get(j));
					}else{
						str2.append("," + dfs[i].selectTypeId.get(j));
					}
				}
			}else{
				str1.append("|"+dfs[i].type);
				str2.append("|");
				for (int j = 0, length = (size = dfs[i].selectTypeId.size()); j < length; j++) {
					if(j == 0){
						str2.append(dfs[i].selectTypeId.get(j));
					}else{
						str2.append("," + dfs[i].selectTypeId.get(j));
					}
				}
			}
		}
		return str1 == null ? result:str1.append(str2).toString();
	}
	
	/**
	 * Walks the groups like getSelectFilterData, but breaks at the first selected non-linkage
	 * group and appends only group 0. The result therefore names at most the first group, and it
	 * is empty if group 0 is skipped or is not a linkage group.
	 */
	public String getSelectAttriteTypeData(){ //获取选中属性分类
		String result = "";
		if(isAttention){
			return dfs[0].selectPosition.size() >0 ? result + dfs[0].typeId[dfs[0].selectPosition.get(0)] : result;
		}
		StringBuilder str1 = null,str2  = null;
		int size;
		for (int i = 0; i < dfs.length; i++) {
			if(dfs[i].selectTypeId.size() == 0 || dfs[i].selectTypeId.get(0).isEmpty()){
				continue;
			}
			if(!dfs[i].isLinkage){
				break;
			}
			if( str1 == null && i == 0){
				str1 = new StringBuilder("&attr_type=");
				str2 = new StringBuilder("&attr_type_id=");
			}
			if(i == 0){
				str1.append(dfs[i].type);
				for (int j = 0, length = (size = dfs[i].selectTypeId.size()); j < length; j++) {
					if(j == 0){
						str2.append(dfs[i].selectTypeId.get(j));
					}else{
						str2.append("," + dfs[i].selectTypeId.get(j));
					}
				}
			}
		}
		return str1 == null ? result:str1.append(str2).toString();
	}
	
	
	/**
	 * Kept in the row view's tag, so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder{
		private CustomFilterGridVeiw filterGrid;
		private TextView nameView;
	}
	
	/**
	 * Fired after a tap changes the selection of a linkage group.
	 */
	public interface OnClickUpdateAttriteTypeData{
		public void updateData();
	}

}
