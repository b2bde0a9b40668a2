/*
 * Exercises the statistics API once: adds an empty key/value globally, then builds an
 * ActiveStatistic, adds a parameter and sends it.
 */
package com.base.statistic.stats_own.test;

import com.base.statistic.stats_own.ActiveStatistic;
import com.base.statistic.stats_own.StatisticsManager;

public class StatsTest {

    public static void main(String[] args) {
        StatisticsManager.addParam("", (Object) "");
        new ActiveStatistic.Builder().build().addParam("", "").send();

    }
}
