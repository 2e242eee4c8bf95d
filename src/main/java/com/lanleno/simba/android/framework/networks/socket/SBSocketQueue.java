package com.lanleno.simba.android.framework.networks.socket;

import java.util.LinkedList;

/**
 * 소켓전용 Queue. In/Out buffer로 이용한다.
 * 
 */
public class SBSocketQueue extends LinkedList<Object>{
	/**
	 * Extends LinkedList, so the unsynchronized list methods remain callable alongside enqueue and
	 * dequeue.
	 */
	private static final long serialVersionUID = -3071713612889068211L;
	
	public String TAG = SBSocketQueue.class.getSimpleName();
	
	/** 소켓 큐 기본 사용량 */
	public static final int QUEUE_SIZE = 200;
	
	/** 최대 사용량 */
	private int capacity = QUEUE_SIZE;
	
	/**
	 * 컨스크럭터. 
	 */
	public SBSocketQueue() {
		super();
	}
	
	/**
	 * 컨스크럭터.
	 * @param capacity 최대 사용량
	 */
	public SBSocketQueue(int capacity) {
		super();
		this.capacity = capacity;
	}
	
	/**
	 * 큐 스택에 입력한다.
	 */
	public synchronized void enqueue(Object obj) {
		// When full, the whole queue is discarded, not just the oldest item. With capacity 200,
		// the 201st enqueue leaves one element.
		if (size() >= capacity) {
			clear();
		}
		addLast(obj);
	}

	/**
	 * 큐 스택에서 꺼내온다. 제일 앞의 1개를 가져온다.
	 */
	public synchronized Object dequeue() {
		// Returns null when empty, so a queued null cannot be told apart from an empty queue.
		if (size() > 0) {
			return removeFirst();
		} else {
			return null;
		}
	}
}
