/*
 * Feeds an ExpandableListView with filter data. Each SchoolFilterData item is a group headed by
 * its temp category name, and the entries of its filter category list are its children, each
 * showing a name, a college count and a checkbox. Group and child ids are just their positions,
 * and hasStableIds reports false. A convertView is reused when one is offered, and every field is
 * set again on each call so recycled views show the current item.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.filters.CategoryList;
import com.lorviria.geti.dto.filters.SchoolFilterData;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public class FilterCategoryAdapter extends BaseExpandableListAdapter {

    private List<SchoolFilterData> list;
    private Context context;

    public FilterCategoryAdapter(Context context, List<SchoolFilterData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return this.list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count follows the group's filter category list size at the time of the call.
        return this.list.get(groupPosition).getFilterCategoryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroupView casts this to String, so the temp category name has to be a String.
        return this.list.get(groupPosition).getTempCategoryName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView casts this to CategoryList.
        return this.list.get(groupPosition).getFilterCategoryList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled view is offered. The header text is set either way.
            convertView = infalInflater.inflate(R.layout.item_category_filter_list, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CategoryList childText = (CategoryList) getChild(groupPosition, childPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_filter_subcategory, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        TextView tvCount = convertView.findViewById(R.id.tv_count);
        MaterialCheckBox checkBox = convertView.findViewById(R.id.materialCheckBox);

        txtListChild.setText(childText.getName());
        // The %s conversion renders the college count whatever its type, and prints "null" for
        // null.
        tvCount.setText(String.format("%s", childText.getColleges()));

        // The checkbox mirrors the item's selected flag on each call, so the data, not the view,
        // holds the checked state.
        if (childText.getSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        return convertView;
    }

    public void updateList(List<SchoolFilterData> list) {
        // Only swaps the reference. It does not call notifyDataSetChanged.
        this.list = list;
    }
}
