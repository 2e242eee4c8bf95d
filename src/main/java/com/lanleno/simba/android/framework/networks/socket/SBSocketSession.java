package com.lanleno.simba.android.framework.networks.socket;

import android.content.Context;

import com.lanleno.simba.android.framework.listeners.OnSocketConnectListener;
import com.lanleno.simba.android.framework.listeners.OnSocketErrorListener;
import com.lanleno.simba.android.framework.listeners.OnSocketReciveListener;
import com.lanleno.simba.android.framework.networks.http.SBHttpAgent;
import com.lanleno.simba.android.framework.utilities.SBDate;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * 소켓을 이용한다. connect, disconnect, send, receive를 이용할 수 있다.<br>
 * 보낼데이터가 있으면 큐에 보내고, 큐 데이터는 소켓을 통해서 보낸다.<br>
 * 보내는 데이터와 받는 데이터의 스레드가 각각 존재해서 동시전송이 가능하다.<br>
 * 
 */
public class SBSocketSession implements OnSocketConnectListener, OnSocketReciveListener, Runnable {
	private String tag = SBSocketSession.class.getSimpleName();
	
	// 접속단말의 소켓
	private volatile Socket socket = null;
	
	// 송수신용 큐를 가지고 있다.
	private SBSocketSender sender;
	/**
	 * The receiver calls back onReceive() of this session with each dequeued item.
	 */
	private SBSocketReceiver receiver;
	
	// 소켓 접속 스레드(접속에 관련해서 재시도등을 맡고 있다.
	private SBSocketConnector connector = null;
	private String host = null;
	private int port = 80;
	
	private Context context = null;
	
	// 접속용 스레드
	private Thread thread = null;
	private boolean running = false;
	
	// 데이터 전송에 따른 통지용 인터페이스
	private OnSocketReciveListener receiveListener = null;
	private OnSocketErrorListener errorListener = null;
	
	/**
	 * Set by reconnect() and consumed by the next connect(), so queued data survives only that one
	 * reconnect.
	 */
	private boolean reconnecting = false;

	/**
	 * Poll interval in ms of run() when no input is available.
	 */
	public static final int CK_TIME = 500;
	
	private BufferedOutputStream output;
	private BufferedInputStream input;
	
	public SBSocketSession() {
		//-- 송수신 큐 생성
		sender = new SBSocketSender();
		receiver = new SBSocketReceiver();	
		
		if (receiver != null) {
			receiver.setListener(this);
		}
	}
	
	/**
	 * 컨스크럭터.
	 * @param context 컨텍스트 (망 상태 체크를 위해서 필요)
	 */
	public SBSocketSession(Context context) {
		this();
		
		this.context = context;
	}
	
	/**
	 * 컨스크럭터.
	 * @param context 컨텍스트 (망 상태 체크를 위해서 필요)
	 * @param host 접속 서버 IP
	 * @param port 접속 서버 포트
	 */
	public SBSocketSession(Context context, String host, int port) {
		this(context);
		
		this.host = host;
		this.port = port;
	}

	/**
	 * 수신 통지용 이벤트 리스너 설정
	 */
	public void setReceiverListener(OnSocketReciveListener receiveListener) {
		this.receiveListener = receiveListener;
	}
	
	/**
	 * 에러 통지용 이벤트 리스너 설정
	 */
	public void setErrorListener(OnSocketErrorListener errorListener) {
		this.errorListener = errorListener;
	}
	
	/**
	 * 소켓 접속 설정
	 * @param host 접속 서버 IP
	 * @param port 접속 서버 포트
	 */
	public boolean connect(String host, int port) {
		boolean result = false;
		
		// Without Wi-Fi or mobile data, returns false and leaves host and port unchanged.
		if (SBHttpAgent.wifiAvail(context) || SBHttpAgent.mobileAvail(context)) {
			this.host = host;
			this.port = port;
			
			// If already connected, returns false and starts nothing.
			if (!isConnected()) {
				if (connector != null) {
					// Stops any earlier connector so two connect loops never run at once.
					connector.stop();
				}
				connector = null;
				
				if (connector == null) {
					connector = new SBSocketConnector(context, this.host, this.port);
					if (connector != null) {
						connector.setListener(this);
						
						// A fresh connect discards pending send and receive data. A reconnect
						// keeps it, so queued sends go out on the new socket.
						if (!reconnecting) {
							sender.clear();
							receiver.clear();
						} else {
							reconnecting = false;
						}
						
						connector.start();
					}
				}
				
				// True only means an attempt was started. The outcome arrives later through
				// onConnect() and the error listener.
				result = true;
			}
		}
		
		return result;
	}
	
	/** 소켓 재접속 */
	public boolean reconnect() {
		// Must run first: it nulls socket so isConnected() is false and connect() goes ahead.
		closeSocket();
		
		reconnecting = true;
		
		return connect(host, port);
	}
	
	/** 소켓 닫기 */
	protected void closeSocket() {
		
		try {
			if (socket != null) {
				// Order is input shutdown, output shutdown, streams, then socket. Every failure is
				// swallowed so each later step still runs.
				socket.shutdownInput();
			}
		} catch (SocketException se) {			
			
		} catch (Exception e) {
			
		} finally {
			try{
				if (socket != null) {
					socket.shutdownInput();
				}
			} catch (Exception ex) {
				
			}
		}
		try {
			if (socket != null) {
				socket.shutdownOutput();
			}
			
		} catch (SocketException se) {			
			
		} catch (Exception e) {
			
		} finally {
			
			try{
				if (socket != null) {
					socket.shutdownOutput();
				}
			} catch (Exception ex) {
				
			}
		}
		
		if (input != null) {
			try {
				input.close();
			} catch (SocketException se) { 
				
			} catch (Exception e) {
				
			} finally {
				try {
					input.close();
				} catch (Exception e) {
					
				}
			}
			input = null;
		}
		if (output != null) {
			try {
				output.close();
			} catch (SocketException se) { 
				
			} catch (Exception e) {
				
			} finally {
				try {
					output.close();
				} catch (Exception e) {
					
				}
			}
			output = null;
		}
		
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (SocketException se) { 
			
		} catch (Exception e) {
			
		} finally {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (Exception e) {
				
			}
		}
		
		// Nulling the field makes isConnected() report false from here on.
		socket = null;
	}

	/** 소켓 접속 상태 확인 */
	protected boolean isConnected() {
		boolean connected = false;
		
		if (socket != null) {
			// Socket.isConnected() stays true after the peer closes or the socket is closed, so
			// this is true until closeSocket() nulls the field.
			connected = socket.isConnected();
		}
		
		return connected;
	}
	
	/** 스레드를 시작한다. */
	protected void startThread() {
		running = true;
		
		// The thread object is kept across calls, and each worker starts only when not already
		// alive.
		if (thread == null) {
			String strtoday = SBDate.getToday2String("HHmmss");
			String tname = tag + strtoday;
			
			thread = new Thread(this, tname);
		}
		
		// 접속 처리용 스레드를 시작한다.
		if (thread != null && !thread.isAlive()) {
			thread.start();
		}
		
		// 송신용 큐를 시작한다.
		if (sender != null && !sender.isAlive()) {
			sender.start(this);
		}
		
		// 수신용 큐를 시작한다.
		if (receiver != null && !receiver.isAlive()) {
			receiver.start(this);
		}
	}
	
	/** 접속을 종료한다. */
	public void disconnect() {
		stopThread();
	}
	
	/** 스레드를 정지시킨다. */
	protected void stopThread() {
		// run() notices this after its current receive or sleep and exits.
		running = false;
		
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		
		if (sender != null) {
			sender.stop();
		}
		
		if (receiver != null) {
			receiver.stop();
		}
		
		if (connector != null) {
			connector.stop();
		}
		
		// Closed after the workers are told to stop.
		closeSocket();
	}
	
	/**
	 * 소켓에 부하가 가지 않도록 송신용 큐를 이용해서 보낸다.
	 */
	public void send(Object obj) {
		// With no network the data is dropped without notice.
		if (SBHttpAgent.wifiAvail(context) || SBHttpAgent.mobileAvail(context)) {
			// 송신요청 대기큐에 보낸다. 이 큐데이터를 꺼내서 보내는것은 SBSocketSender 객체가 처리한다.
			sender.push(obj);
		}
	}
	
	/**
	 * 소켓에 부하가 가지 않도록 송신용 큐에서 사용하기 위해서 만들어진 메소드이다.
	 * 이 메소드 호출전에 반드시 connect() 또는 reconnect() 메소드 이용하여 접속시도가 필요하다.
	 */
	public void sendEx(Object obj) {
		if (SBHttpAgent.wifiAvail(context) || SBHttpAgent.mobileAvail(context)) {
			// Callers must pass byte[]; other types throw ClassCastException on the sender thread.
			byte[] send = (byte[])obj;
			
			// socket이 예외로 끊어졌을 경우에는 output이 생성되어 있지 않다.
			if (output == null) {
				// While reconnect() replaces the socket, the data waits here for the new one, so it
				// keeps its place in the send order; stop() ends the wait.
				Socket current;
				while ((current = socket) == null) {
					try {
						Thread.sleep(CK_TIME);
					} catch (InterruptedException e) {
						return;
					}
				}
				try {
					// Created on first send and reused until closeSocket() clears it.
					output = new BufferedOutputStream(current.getOutputStream());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				if (output != null) {
					output.write(send);
					// The stream is buffered; without flush the bytes could stay in memory.
					output.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write, as when the peer dropped the connection, goes to the error listener,
				// which may reconnect().
				if (errorListener != null) {
					errorListener.onError(SBSocketError.E_UNKNOWN_ERROR, e);
				}
			}
		}
	}

	/**
	 * SBSocketReceiver Interface<br>
	 * 수신된 데이터를 바로 리스너에 전송한다.
	 */
	@Override
	public void onReceive(byte[] buffer) {
		if (buffer != null) {
			SBDebugLog.out(tag, buffer);			
		}
		
		if (receiveListener != null) {
			receiveListener.onReceive(buffer);
		}
	}
	
	/**
	 * SBSocketConnector Interface <br>
	 * 접속 결과를 처리하고 에러 리스너에 통지한다.
	 */
	@Override
	public void onConnect(Socket socket, int errcode, Object errdata) {
		// The socket is stored and workers started before the listener hears E_SUCCESS, so it may
		// send immediately.
		if (errcode == SBSocketError.E_SUCCESS) {
			setSocket(socket);
			startThread();
			
			if (errorListener != null) {
				errorListener.onError(errcode, errdata);
			}
		} else {
			if (errorListener != null) {
				errorListener.onError(errcode, errdata);
			}
		}
	}
	
	private boolean prepareInputStream() {
		boolean inputReady = false;
		Socket current = socket;
		if (current != null) {
			if (input == null) {
				try {
					input = new BufferedInputStream(current.getInputStream());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				inputReady = true;
			}
		}
		return inputReady;
	}
	
	/** 소켓에서 수신 가능한 데이터를 읽어서 리턴한다. */
	protected byte[] receive() {
		byte[] result = null;
		if (prepareInputStream()) {
			int lenth;
			BufferedInputStream in = input;
			try {
				if (in == null) { return result; }
				// available() is used so this never blocks; zero returns null and run() sleeps.
				lenth = in.available();
				
				if (lenth > 0) {
					SBDebugLog.out(tag, "buffer size : " + lenth);
				}
				
				if (lenth == 0) { return result; }
			} catch (IOException e) {
				// 소켓이 종료되었을때 sender, receiver에서 수신중에 이 예외가 발생한다.
				return result;
			}
			
			
			// The array is sized to available(); for example, 37 bytes reported gives a 37-byte
			// array.
			result = new byte[lenth];
			//-- 소켓수신
			try {
				in.read(result, 0, result.length);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 소켓에서 데이터를 읽어서 수신큐에 넣는 처리를 한다.
	 */
	@Override
	public void run() {
		byte[] obj = null;
		// Polling loop: with nothing to read it sleeps CK_TIME, so new data can wait up to about
		// 500 ms.
		while (running) {
			obj = receive();
			if (obj == null) {
				try {
					Thread.sleep(CK_TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			// Handed to the receiver queue, so listeners run on the receiver thread and do not
			// stall reading.
			receiver.push(obj);
		}
	}
	
	protected void setSocket(Socket socket) {
		this.socket = socket;
	}

}
