/*
 * Pairs a recognition result held in a Properties object with an integer priority, so that items
 * sort by ascending priority.
 */
package com.samsung.vsf.recognition;

import java.util.Properties;

public class QueueItems implements Comparable<QueueItems> {

	int priority;
	Properties asrResult;

	QueueItems(int pr, Properties asrRes) {
		priority = pr;
		asrResult = asrRes;
	}

	int getPriority() {
		return priority;
	}

	Properties getASRResult() {
		return asrResult;
	}

	@Override
	public int compareTo(QueueItems other) {
		// For example, priority 1 against priority 3 gives -2, so the item with priority 1 sorts
		// first.
		return (this.getPriority() - other.getPriority());
	}		

}
