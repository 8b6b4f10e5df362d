/*
 * Shows a list of question-answer items as rows of one-line answers and turns a row tap into an
 * action. The list is held by reference and replaced through add, which rebinds every row. Binding
 * sets the answer text and shows the manual icon only for items flagged for the manual. Each
 * holder keeps one click listener that looks up its item at tap time and may open the how-to
 * screen, send a local broadcast with the item's technical data, or do both.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.activity.HowToActivity;
import com.cyritec.model.QuestionAnswer;

import java.util.List;

public class BottomServiceAdapter extends RecyclerView.Adapter<BottomServiceAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = BottomServiceAdapter.class.getSimpleName();
    private List<QuestionAnswer> serviceList;

    public BottomServiceAdapter(Context mContext, List<QuestionAnswer> serviceList) {
        this.mContext = mContext;
        this.serviceList = serviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_bottom_services, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        QuestionAnswer response = serviceList.get(position);
        holder.mTvResponse.setText(response.getOneLineAns());
        // GONE rather than INVISIBLE, so rows without the manual flag give up the icon's space;
        // both cases are set because holders are reused for other items.
        holder.readManual.setVisibility(response.isReadManual() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(holder.mClick);
    }

    /**
     * A null list is ignored and the old one stays on screen; otherwise the given list object
     * itself replaces the current one.
     */
    public void add(List<QuestionAnswer> serviceList) {
        if (serviceList == null) return;
        this.serviceList = serviceList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView readManual;
        TextView mTvResponse;
        RelativeLayout mLayoutBottomService;

        ViewHolder(View itemView) {
            super(itemView);
            mTvResponse = itemView.findViewById(R.id.response_text);
            readManual = itemView.findViewById(R.id.response_read_manual);
            mLayoutBottomService = itemView.findViewById(R.id.layout_bottom_service);
        }

        /**
         * The position is read at tap time, not at bind time, so the item matches the row's
         * current place. A non-numeric resId makes parseInt throw; the exception is caught, so the
         * broadcast is skipped while a how-to screen already started stays open.
         */
        View.OnClickListener mClick = view -> {
            QuestionAnswer res = serviceList.get(getAdapterPosition());
            try {
                if (res.isReadManual()) {
                    mContext.startActivity(new Intent(mContext, HowToActivity.class));
                }
                if (res.getTechnical() != null && Integer.parseInt(res.getTechnical().getResId()) > 0) {
                    Intent intent = new Intent("perform.technical.action");
                    intent.putExtra("broad.perform.technical", res.getTechnical());
                    intent.putExtra("broad.technical.question", res.getQuestion());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        };
    }
}
