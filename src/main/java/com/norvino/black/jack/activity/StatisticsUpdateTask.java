/*
 * Writes the totals computed by StatisticsLoadTask into the statistics screen's text views. It
 * reads them from the activity through the load task that posted it.
 */
package com.norvino.black.jack.activity;

class StatisticsUpdateTask implements Runnable
{
    final StatisticsLoadTask task;

    StatisticsUpdateTask(StatisticsLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        // Money values get a "$ " prefix. For example, a maxWinMoney of 120 shows as "$ 120".
        task.activity.biggestWin.setText("$ " + task.activity.maxWinMoney);
        task.activity.totalPayout.setText("$ " + task.activity.allWasteMoney);
        // Appending "" turns each count into a String. Passing a bare int to setText would be read
        // as a string resource id.
        task.activity.handsWon.setText(task.activity.winCount + "");
        task.activity.roundsPlayed.setText(task.activity.allCount + "");
        task.activity.blackjacks.setText(task.activity.blackjackCount + "");
        task.activity.splits.setText(task.activity.splitCount + "");
        task.activity.doubleDowns.setText(task.activity.doubleCount + "");
        task.activity.doubleDownWins.setText(task.activity.doubleWinCount + "");
    }
}
