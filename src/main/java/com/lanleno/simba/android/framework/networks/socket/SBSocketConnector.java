/*
 * Opens a TCP connection to host and port on its own thread, retrying on failure, and reports the
 * result through OnSocketConnectListener.onConnect. start() marks the connector running and
 * launches a new thread on run(). run() tries to connect within socketTimeout and, on success,
 * hands the connected socket to the listener with E_SUCCESS. On failure it maps the IOException to
 * an SBSocketError code, waits reconnectTime milliseconds and tries again until the retry limit is
 * passed, then reports E_CONNECTION_RETRY with that code. stop() ends the loop by clearing the
 * thread field and interrupting the wait.
 */
package com.lanleno.simba.android.framework.networks.socket;

import android.content.Context;

import com.lanleno.simba.android.framework.listeners.OnSocketConnectListener;
import com.lanleno.simba.android.framework.utilities.SBDate;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 소켓 서버 접속용 연결 class
 * 
 */
public class SBSocketConnector implements Runnable {
	private String tag = SBSocketConnector.class.getSimpleName();
	
	// 모니터링 시간
	public static final int TIMEOUT_DEFAULT = 60000;	// 소켓모니터링 시간
	/**
	 * In milliseconds: the wait between a failed attempt and the next one.
	 */
	public static final int RECONNECT_DEFAULT = 20000;	// 재접속시도 시간
	public static final int MAX_RETRY_DEFAULT = 3;		// 최대 재시도 수
	
	private Context context = null;
	private String host = null;
	private int port = 80;
	
	private volatile boolean running = false;
	private volatile Thread thread = null;
	private OnSocketConnectListener listener = null;

	private Object lock = new Object();

	private int retryCount = 0;
	private int socketTimeout = TIMEOUT_DEFAULT;		// 소켓모니터링 시간
	private int reconnectTime = RECONNECT_DEFAULT;	// 재접속시도 시간
	private int maxRetryCount = MAX_RETRY_DEFAULT;	// 최대 재시도 수
	
	public SBSocketConnector(Context context, String host, int port) {
		super();
		
		this.context = context;
		this.host = host;
		this.port = port;
	}
	
	/** 재접속시도 시간 설정 */
	public void setReconnectTime(int reconnectTime) {
		this.reconnectTime = reconnectTime;
	}
	
	/** 소켓모니터링 시간 설정 */
	public void setSocketTime(int socketTime) {
		this.socketTimeout = socketTime;
	}
	
	/** 최대 재접속 시도수 설정 */
	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}
	
	public void setListener(OnSocketConnectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Socket socket = null;
		Integer errcode = 0;
		
		while (running && Thread.currentThread() == thread) {
			if (!running) {
				break;
			}
			
			InetSocketAddress address = new InetSocketAddress(host, port);
			socket = new Socket();
			
			try {
				socket.connect(address, socketTimeout);
				// Linger on with a zero time makes close() reset the connection at once instead of
				// waiting to send unsent data.
				socket.setSoLinger(true, 0);
				
				SBDebugLog.out(tag, "**- Connector socket="+socket);
				SBDebugLog.out(tag, "SoLinger:" + socket.getSoLinger());
				SBDebugLog.out(tag, "SoTimeout:" + socket.getSoTimeout());
				SBDebugLog.out(tag, "TcpNoDelay:" + socket.getTcpNoDelay());
				SBDebugLog.out(tag, "socket.hashCode():" + socket.hashCode());
				
				try {
					SBDebugLog.out(tag, "Local IP : " + socket.getLocalAddress().toString() +
							"   port : " +socket.getLocalPort());
				} catch (Exception e) {
					e.printStackTrace();
				}
				

				// If stop() or a new start() replaced the thread while connect() was blocking, the
				// new socket is closed here rather than handed to the listener.
				if (Thread.currentThread() != thread) {
					socket.close();
					break;
				}
				if (listener != null) {
					listener.onConnect(socket, SBSocketError.E_SUCCESS, null);
				}
				
				retryCount = 0;
				break;
			} catch (IOException e) {
				// 소켓 접속 실패원인 검사
				String msg = e.getMessage();
				if (msg != null && msg.contains("Network is unreachable")) {
					// 회선 문제
					errcode = SBSocketError.E_NETWORK_UNREACHABLE;
				} else if (e instanceof NoRouteToHostException || (msg != null && msg.contains("No route to host"))) {
					// 서버 접속 실패
					errcode = SBSocketError.E_NO_ROUTE_TO_HOST;
				} else if (e instanceof UnknownHostException) {
					// 알수 없는 호스트
					errcode = SBSocketError.E_UNKNOWN_HOST;
				} else if (e instanceof ConnectException) {
					// 접속 차단.
					errcode = SBSocketError.E_CONNECTION_REFUSED;
				} else {
					// 미확인 오류
					errcode = SBSocketError.E_UNKNOWN_ERROR;
				}
			}
			
			//-- 접속 재시도
			// Un locked wait...
			synchronized (lock) {
				try {
					// Only the interrupt from stop() ends this timed wait early; the interrupt is
					// caught, so the identity check below decides whether to go on.
					lock.wait(reconnectTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (Thread.currentThread() != thread) {
				break;
			}

			// With maxRetryCount 3, retryCount climbs from 0 to 4 over the failures, so five
			// connect attempts run before failure is reported. The listener then gets the last
			// socket, which did not connect, and the code of the last failure.
			if (retryCount <= maxRetryCount) {
				retryCount++;
				continue;
			} else {
				if (listener != null) {
					// 접속 재시도 회수 초과에 따른 실패처리
					listener.onConnect(socket, SBSocketError.E_CONNECTION_RETRY, errcode);
				}
				retryCount = 0;
				break;
			}
		}
		
		// Cleared when the current thread exits, so running reflects whether it is still working.
		if (Thread.currentThread() == thread) {
			running = false;
		}
	}

	/** 트랜잭션을 생성하고 시작한다. */
	public void start() {
		SBDebugLog.out(tag, "Connector Thread Start");
		running = true;
		retryCount = 0;
		
		String strtoday = SBDate.getToday2String("HHmmss");
		String tname = tag + strtoday;
		
		// Each start() makes a new thread; an older thread still running sees it is no longer
		// thread and exits at its next check.
		thread = new Thread(this, tname);
		thread.start();
	}
	
	/** 스레드를 정지한다. */
	public void stop() {
		SBDebugLog.out(tag, "Connector Thread Stop");
		running = false;
		retryCount = 0;
		
		if (thread != null) {
			thread.interrupt();
			// Clearing thread also stops a run() that is between steps, since the loop and the
			// post-wait check compare against it.
			thread = null;
		}
	}
}
