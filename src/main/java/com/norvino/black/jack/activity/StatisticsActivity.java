/*
 * Statistics screen that binds its text views and line chart, then starts StatisticsLoadTask on a
 * new thread from onCreate. addPayPoints turns a list of Round records into chart points by
 * grouping runs of consecutive rounds that fall on the same calendar date, one point per run
 * holding the run's summed chip money. A time-sorted list therefore yields one point per day.
 */
package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.db.Round;
import com.norvino.black.jack.util.TimeUtil;
import com.norvino.black.jack.widget.LineChartView;
import com.norvino.black.jack.widget.LineChartView.PayPoint;

import java.util.Date;
import java.util.List;

public class StatisticsActivity extends BaseActivity {
    private RelativeLayout backToFront;

    private RelativeLayout container;

    int allCount, winCount, blackjackCount, splitCount, doubleCount,
            doubleWinCount;

    float maxWinMoney = 0, allWasteMoney = 0;

    Handler handler = new Handler();

    LineChartView lineChartView;

    TextView biggestWin;

    TextView totalPayout;

    TextView handsWon;

    TextView roundsPlayed;

    TextView blackjacks;

    TextView splits;

    TextView doubleDowns;

    TextView doubleDownWins;

    @Override
    protected ViewGroup getContainerLayout() {
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_statistics);
        container = (RelativeLayout) findViewById(R.id.container);
        backToFront = (RelativeLayout) findViewById(R.id.back_to_front);
        lineChartView = (LineChartView) findViewById(R.id.line_chart_view);

        biggestWin = (TextView) findViewById(R.id.biggest_win);
        totalPayout = (TextView) findViewById(R.id.total_payout);
        handsWon = (TextView) findViewById(R.id.hands_won);
        roundsPlayed = (TextView) findViewById(R.id.rounds_played);
        blackjacks = (TextView) findViewById(R.id.blackjacks);
        splits = (TextView) findViewById(R.id.splits);
        doubleDowns = (TextView) findViewById(R.id.double_downs);
        doubleDownWins = (TextView) findViewById(R.id.double_down_wins);

        backToFront.setOnClickListener(new StatisticsCloseClickListener(this));

        tongji();
    }

    /**
     * Adds getChipMoney from position onward while rounds share position's date. It returns in [0]
     * the index of the first round on another date, or the list size, and in [1] the sum; rounds
     * on days D, D, E starting at 0 give {2, sum of the first two}.
     */
    private float[] sumSameDayChips(List<Round> list, int position) {
        float[] pc = new float[2];
        float sum = 0;
        Date d = new Date(list.get(position).getTime().getTime());
        int i = position;
        while (i < list.size()) {
            Date other = new Date(list.get(i).getTime().getTime());

            if (!TimeUtil.isSameDate(other, d)) {
                break;
            } else {// 同一天-> 叠加
                sum += list.get(i).getChipMoney();
            }
            i++;
        }
        pc[0] = i;
        pc[1] = sum;
        return pc;
    }

    /**
     * i jumps to the index sumSameDayChips returns, and each point takes the time of the first
     * round in its run.
     */
    final void addPayPoints(List<Round> list, List<PayPoint> points) {
        for (int i = 0; i < list.size();) {
            float[] pc = sumSameDayChips(list, i);
            PayPoint p = new PayPoint(list.get(i).getTime().getTime(),
                    pc[1]);
            points.add(p);
            i = (int) pc[0];

        }
    }

    /**
     * Loading runs on its own thread so that work stays off the UI thread.
     */
    private void tongji() {
        (new Thread(new StatisticsLoadTask(this))).start();
    }
}
