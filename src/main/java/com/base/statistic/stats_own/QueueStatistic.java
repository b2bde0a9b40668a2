/*
 * Keeps one static, thread-safe queue of report maps shared by every instance; flush passes the
 * queued maps to sendReport, and send does nothing.
 */
package com.base.statistic.stats_own;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class QueueStatistic extends AbstractStatistic {
	public static ConcurrentLinkedQueue<Map> queue = new ConcurrentLinkedQueue<>();

	/**
	 * 清空队列，发送队列中的Map
	 */
	public void flush() {
		if (!queue.isEmpty()) {
			int size = queue.size();
			for (int i = 0; i < size; i++) {
				sendReport(queue.poll());
			}
		}
	}

	@Override
	public void send() {

	}
}
