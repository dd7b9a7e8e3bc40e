/*
 * Feeds a RecyclerView with continuous-reward entries. The constructor stores the list, the
 * selected day and the display's long ratio. onCreateViewHolder inflates one item layout into a
 * ContinuousRewardViewHolder, and onBindViewHolder hands each list entry to that holder. The
 * holder reads longRatio and selectedIndex back from this adapter, so both are set in the
 * constructor before any view is created.
 */
package com.norvino.black.jack.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.happysky.blackjack.R;
import com.norvino.black.jack.myenum.ContinuousReward;
import com.norvino.black.jack.util.DisplayParams;

import java.util.List;

public class ContinuousRewardAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private List continuousRewardList;
    private Context context;
    float longRatio;
    /**
     * Compared against ContinuousReward ordinals, so it is zero-based: continueDay 2 highlights
     * the entry whose ordinal is 2.
     */
    int selectedIndex;

    public ContinuousRewardAdapter(Context context, List container,
            int continueDay) {
        this.context = context.getApplicationContext();
        this.continuousRewardList = container;
        this.selectedIndex = continueDay;
        layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        longRatio = DisplayParams.getInstance(context.getApplicationContext())
                .getLongRatio();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list rather than an exception.
        return continuousRewardList == null ? 0 : continuousRewardList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type; list entries
        // must be ContinuousReward or the next cast fails.
        ContinuousRewardViewHolder itemHolder = (ContinuousRewardViewHolder) holder;
        itemHolder
                .bindReward((ContinuousReward) continuousRewardList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the RecyclerView supplies the item's layout parameters
        // instead of the XML root.
        View itemView = layoutInflater.inflate(
                R.layout.adapter_continuous_reward, null, false);
        return new ContinuousRewardViewHolder(
                this, itemView);
    }
}
