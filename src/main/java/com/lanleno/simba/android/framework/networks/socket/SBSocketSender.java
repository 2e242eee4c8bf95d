package com.lanleno.simba.android.framework.networks.socket;

import com.lanleno.simba.android.framework.utilities.SBDate;

/**
 * 소켓 데이터 발신용 스레드 기능 제공
 * 
 */
public class SBSocketSender implements Runnable {
	/**
	 * Log tag and prefix of the worker thread name.
	 */
	private String tag = SBSocketSender.class.getSimpleName();
	
	// 소켓 핸들
	private SBSocketSession session = null;
	
	// 송신처리 큐
	private SBSocketQueue queue = null;
	/**
	 * Zero means the SBSocketQueue default of 200. Only read when the queue is first created.
	 */
	private int queueSize = 0;
	
	// 메세지 처리용
	private Object lock = new Object();
	
	// 스레드 정지처리
	private boolean running = false;
	private Thread thread = null;

	public SBSocketSender() { /*Empty*/ }
	
	/** 큐 사이즈 설정 (송신요청의 대기버퍼사용량) */
	public void setSendQueueSize(int queueSize) {
		this.queueSize = queueSize;
	}
	
	/** Creates the queue on first use, under the lock that push() and start() share. */
	private void ensureQueue() {
		synchronized (lock) {
			if (queue == null) {
				if (queueSize == 0) {
					queue = new SBSocketQueue();
				} else {
					queue = new SBSocketQueue(queueSize);
				}
			}
		}
	}
	
	/** 큐에 데이터를 입력한다. (발신요청 대기큐)*/
	public void push(Object obj) {
		ensureQueue();
		
		// 큐에 데이터 대기큐에 전송
		queue.enqueue(obj);
		
		// Wakes run() if it is blocked on an empty queue.
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	/** 스레드를 생성하고 시작한다. */
	public void start(SBSocketSession session) {
		this.session = session;
		running = true;
		
		ensureQueue();
		
		String strtoday = SBDate.getToday2String("HHmmss");
		String tname = tag + strtoday;
		
		thread = new Thread(this, tname);
		thread.start();
	}
	
	/** 스레드를 정지시킨다. */
	public void stop() {
		// Cleared before notifying, so the woken run() exits at the next check.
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
			if (queue == null) {
				break;
			}
			
			// Un locked wait...
			synchronized (lock) {
				if (queue.size() == 0) {
					try {
						// Waits without a timeout. Only push(), stop() or notifySender() wake it.
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Checked after waking so stop() ends the loop without sending another item.
			if (!running) {
				break;
			}
			
			// 큐에서 데이터를 꺼내서 송신처리 한다.
			Object obj = queue.dequeue();			
			if (session != null) {
				if (obj != null) {
					// The socket write runs on this sender thread, so callers of send() never
					// block on network I/O.
					session.sendEx(obj);
				}
			}
		}
	}
	
	/** 송신큐의 데이터를 초기화 한다. */
	public void clear() {
		if (queue != null) {
			queue.clear();
		}
	}
	
	/** 송신큐의 상태를 확인한다. */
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
				// Blocks the calling thread until push(), stop() or notifySender().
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
