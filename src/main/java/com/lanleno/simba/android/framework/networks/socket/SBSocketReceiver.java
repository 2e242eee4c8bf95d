package com.lanleno.simba.android.framework.networks.socket;

import com.lanleno.simba.android.framework.listeners.OnSocketReciveListener;
import com.lanleno.simba.android.framework.utilities.SBDate;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * 소켓 데이터 처리용
 * 
 */
public class SBSocketReceiver implements Runnable {
	/**
	 * Log tag and prefix of the worker thread name.
	 */
	private String tag = SBSocketReceiver.class.getSimpleName();
	
	// 접속 핸들러
	private SBSocketSession session = null;
	
	// 수신처리 큐
	private SBSocketQueue queue = null;
	/**
	 * Zero means the SBSocketQueue default of 200. Only read when the queue is first created, so
	 * set it before push() or start().
	 */
	private int queueSize = 0;
	
	// 메세지 처리용
	private Object lock = new Object();
	
	// 스레드 정지처리
	private boolean running = false;
	private Thread thread = null;

	// 메세지 통지 처리용
	private OnSocketReciveListener listener = null;

	public SBSocketReceiver() { /*Empty*/ }
	
	public void setListener(OnSocketReciveListener listener) {
		this.listener = listener;
	}
	
	/** 큐 사이즈 설정 (수신데이터의 대기버퍼사용량) */
	public void setReciveQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}
	
	/** 큐에 데이터를 입력한다. (수신처리 대기큐)*/
	public void push(Object obj) {
		// The queue is created lazily by whichever of push() or start() runs first.
		synchronized (lock) {
			if (queue == null) {
				if (queueSize == 0) {
					queue = new SBSocketQueue();
				} else {
					queue = new SBSocketQueue(queueSize);
				}
			}
		}
		
		// 큐에 데이터 대기큐에 전송
		queue.enqueue(obj);

		// Wakes run() if it is blocked waiting on an empty queue.
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	/** 스레드를 생성하고 시작한다. */
	public void start(SBSocketSession session) {
		this.session = session;
		running = true;
		
		synchronized (lock) {
			if (queue == null) {
				if (queueSize == 0) {
					queue = new SBSocketQueue();
				} else {
					queue = new SBSocketQueue(queueSize);
				}
			}
		}
		
		String strtoday = SBDate.getToday2String("HHmmss");
		String tname = tag + strtoday;
		
		thread = new Thread(this, tname);
		thread.start();
	}
	
	/** 스레드를 정지시킨다. */
	public void stop() {
		// Cleared before notifying, so the woken run() sees it and exits without dequeuing.
		running = false;
		
		synchronized (lock) {
			lock.notifyAll();
		}
		
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	/** 큐의 내부의 스택데이터를 처리한다. */
	@Override
	public void run() {
		while (running) {
			SBDebugLog.out(tag, "run() in");
			
			if (queue == null) break;
			
			// Waits without a timeout. Only push(), stop() or notifySender() wake it.
			synchronized (lock) {
				if (queue.size() == 0) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Checked after waking so stop() ends the loop without delivering another item.
			if (!running) break;
			
			// 큐에서 데이터를 꺼내서 수신 리스너에 전달한다.
			Object obj = queue.dequeue();
			// Items must be byte[]. Any other type throws ClassCastException here and ends the
			// thread.
			SBDebugLog.out(tag, (byte[])obj);
			
			if (listener != null) {
				// dequeue() can return null when woken with an empty queue, for example by
				// notifySender().
				if (obj != null) {
					listener.onReceive((byte[])obj);
				}
			}
		}
		
		SBDebugLog.out(tag, "run() out");
	}
	
	/** 수신큐의 데이터를 초기화 한다. */
	public void clear() {
		if (queue != null) {
			queue.clear();
		}
	}
	
	/** 수신큐의 상태를 확인한다. */
	public boolean isEmpty() {
		if (queue != null) {
			return queue.isEmpty();
		}
		return true;
	}
	
	/** 스레드 상태 */ 
	public boolean isAlive() {
		if (thread != null) {
			return thread.isAlive();
		}
		return false;
	}

	/** 스레드 일시 정지 */ 
	public void waitSender() {
		// Un locked wait...
		synchronized (lock) {
			try {
				// Blocks the calling thread, not the worker, until push(), stop() or
				// notifySender().
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}		
	}
	
	/** 스레드 계속 진행 */ 
	public void notifySender() {
		synchronized (lock) {
			lock.notifyAll();
		}		
	}
	
	/**
	 * 스레드의 상태를 리턴한다.
	 */
	public Thread.State getStatus() {
		if (thread != null) {
			return thread.getState();
		}
		// Null before start() and after stop().
		return null;
	}	
	
}
