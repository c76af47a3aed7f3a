package com.torlavio.cloudplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torlavio.remobell.R;

/**
 * CloudPlanActivity's list: a row per camera (planId holds its name) with its cloud plan and the
 * days left; a camera without a plan (disabled) shows no plan.
 */
public class CloudPlanAdapter extends ArrayAdapter<CloudPlanInfo> {
    private final int rowLayout;

    public CloudPlanAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        CloudPlanInfo plan = getItem(position);
        ((TextView) row.findViewById(R.id.plan_row_name)).setText(plan.planId);
        ((TextView) row.findViewById(R.id.plan_row_plan)).setText(plan.enabled && plan.price != null ? plan.price : "-");
        ((TextView) row.findViewById(R.id.plan_row_days)).setText(plan.enabled && plan.expireTime != null ? plan.expireTime : "");
        return row;
    }
}
