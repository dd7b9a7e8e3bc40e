/*
 * Wraps one reward item view. It sizes its ContinuousRewardImageView from the owning adapter's
 * long ratio once at creation, and on each bind it sets the reward data and a selected state taken
 * from the adapter's selectedIndex.
 */
package com.norvino.black.jack.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.myenum.ContinuousReward;
import com.norvino.black.jack.widget.ContinuousRewardImageView;

class ContinuousRewardViewHolder extends RecyclerView.ViewHolder {

    final ContinuousRewardAdapter adapter;
    private ContinuousRewardImageView imageView;

    public ContinuousRewardViewHolder(ContinuousRewardAdapter adapter,
            View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.imageView = (ContinuousRewardImageView) itemView
                .findViewById(R.id.continuous_reward_image_view);

        // The base size of 180 by 270 is scaled by the adapter's ratio and rounded; with longRatio
        // 1.5 the image becomes 270 by 405 pixels.
        this.imageView.getLayoutParams().width = Math.round(180
                * this.adapter.longRatio);
        this.imageView.getLayoutParams().height = Math.round(270
                * this.adapter.longRatio);
    }

    public void bindReward(ContinuousReward continuousReward) {
        imageView.setData(continuousReward);
        // Selection is recomputed on every bind, so a recycled view does not keep the highlight
        // from an earlier position.
        imageView.setSelected(continuousReward.ordinal() == adapter.selectedIndex);
    }
}
