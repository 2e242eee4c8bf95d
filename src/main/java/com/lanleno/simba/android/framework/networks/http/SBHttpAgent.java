/*
 * Runs HTTP and HTTPS requests off the caller's thread by wrapping them as SBHttpConnect or
 * SBHttpConnectMultipart tasks on a private thread pool. Each Connect variant may first add an
 * Accept-Encoding gzip header, then submits the task, building a pool with one core thread if the
 * field is null. Timeout, gzip flag and network listener are read at submit time and copied into
 * each task, so setters only affect later requests. remove, purge, shutDown and the state queries
 * all act on that same pool.
 */
package com.lanleno.simba.android.framework.networks.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanleno.simba.android.framework.listeners.OnNetworkListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;

public class SBHttpAgent {

	/******************************************************
	 * Properties
	 ******************************************************/
	private Context context = null;
	/**
	 * Created by both constructors through initExecutor; every submitted task runs on this pool.
	 */
	private ThreadPoolExecutor executor = null;

	private OnNetworkListener networkListener = null;

	/**
	 * 1000*60 = 60000, passed unchanged into every task built after this value is set.
	 */
	private int timeout = 1000*60;

	/**
	 * When true, every Connect variant that builds its own task adds Accept-Encoding: gzip to the
	 * header.
	 */
	private boolean gzipCompress = false;

	/******************************************************
	 * Constructors and lifecycle
	 ******************************************************/

	/**
	 * Simple Constructor
	 */
	public SBHttpAgent(Context context) {
		initExecutor(context, 1);
	}

	/**
	 * Constructor
	 * a number of minimum threads 
	 */
	public SBHttpAgent(Context context, int minThreadNum) {
		initExecutor(context, minThreadNum);
	}

	/*
	 * Create thread pool executor
	 */
	private void initExecutor(Context context, int minThreadNum) {
		this.context = context;

		RejectedExecutionHandler rejectedExecutionHandler = new SBRejectedHandler(); 
		ThreadFactory threadFactory = Executors.defaultThreadFactory();

		// Extra threads beyond the core count start only when the 1000-slot queue is full, and
		// those extra threads end after 300 idle seconds. With a core of 1, task 1 gets a thread,
		// tasks 2 to 1001 wait, and task 1002 starts a second thread. Only after 128 threads and a
		// full queue does SBRejectedHandler run. A minThreadNum above 128 makes this constructor
		// throw IllegalArgumentException.
		executor = new ThreadPoolExecutor(minThreadNum, 128, 300, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(1000), threadFactory, rejectedExecutionHandler);
	}

	/******************************************************
	 * HTTP connection
	 ******************************************************/

	/**
	 * HTTP connects
	 */
	public void Connect(
			String uuid, int method, String url, 
			SBHttpHeader header, String params, 
			int requestValue, String paramInstanceUUID)
	{
		// A null header is replaced by a new one so the gzip header has a place to go; a non-null
		// header from the caller is changed in place.
		if(gzipCompress) {
			if(header == null) {
				header = new SBHttpHeader();
			}

			header.setHeader("Accept-Encoding", "gzip");
		}

		if(executor != null) 
		{
			executor.execute(
					new SBHttpConnect(
							context, uuid, method, url, 
							header, params, requestValue, timeout, 
							paramInstanceUUID, networkListener)); 
		}
		else 
		{
			// When the context is null, the request is dropped without any notice.
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(
						new SBHttpConnect(
								context, uuid, method, url, 
								header, params, requestValue, timeout,
								paramInstanceUUID, networkListener)); 
			}
		}
	}

	/**
	 * HTTPS connects
	 */
	public void ConnectSSL(
			String uuid, int method, String url, 
			SBHttpHeader header, String params, 
			int requestValue, String paramInstanceUUID,
			boolean SSL) 
	{
		// Same path as Connect, except the SSL flag is handed to the task.
		if(gzipCompress) {
			if(header == null) {
				header = new SBHttpHeader();
			}

			header.setHeader("Accept-Encoding", "gzip");
		}

		if(executor != null) 
		{
			executor.execute(
					new SBHttpConnect(
							context, uuid, method, url, 
							header, params, requestValue, timeout, 
							paramInstanceUUID, networkListener, SSL)); 
		}
		else 
		{
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(
						new SBHttpConnect(
								context, uuid, method, url, 
								header, params, requestValue, timeout,
								paramInstanceUUID, networkListener, SSL)); 
			}
		}
	}

	/**
	 * HTTP connects
	 */
	public void ConnectEx(
			String uuid, int method, String url, 
			SBHttpHeader header, String params, 
			int requestValue, String paramInstanceUUID,
			boolean gzip)
	{
		// The per-call gzip flag is OR'ed with the agent-wide setting, so either one adds the
		// header; no SSL flag is passed here.
		if(gzipCompress || gzip) {
			if(header == null) {
				header = new SBHttpHeader();
			}

			header.setHeader("Accept-Encoding", "gzip");
		}

		if(executor != null) 
		{
			executor.execute(
					new SBHttpConnect(
							context, uuid, method, url, 
							header, params, requestValue, timeout, 
							paramInstanceUUID, networkListener)); 
		}
		else 
		{
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(
						new SBHttpConnect(
								context, uuid, method, url, 
								header, params, requestValue, timeout,
								paramInstanceUUID, networkListener)); 
			}
		}
	}

	/**
	 * HTTP multipart connects
	 */
	public void ConnectMulti(
			String uuid, int method, String url, 
			SBHttpHeader header, HttpEntity entity, 
			int requestValue, String paramInstanceUUID,
			boolean gzip)
	{
		if(gzipCompress || gzip) {
			if(header == null) {
				header = new SBHttpHeader();
			}

			header.setHeader("Accept-Encoding", "gzip");
		}

		if(executor != null) 
		{
			// Sends an HttpEntity body through SBHttpConnectMultipart instead of a params string.
			executor.execute(
					new SBHttpConnectMultipart(
							context, uuid, method, url, 
							header, entity, requestValue, timeout, 
							paramInstanceUUID, networkListener)); 
		}
		else 
		{
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(
						new SBHttpConnectMultipart(
								context, uuid, method, url, 
								header, entity, requestValue, timeout,
								paramInstanceUUID, networkListener)); 
			}
		}
	}

	/**
	 * HTTPS multipart connects
	 */
	public void ConnectMultiSSL(
			String uuid, int method, String url, 
			SBHttpHeader header, HttpEntity entity, 
			int requestValue, String paramInstanceUUID,
			boolean gzip, boolean SSL)
	{
		if(gzipCompress || gzip) {
			if(header == null) {
				header = new SBHttpHeader();
			}

			header.setHeader("Accept-Encoding", "gzip");
		}

		if(executor != null) 
		{
			executor.execute(
					new SBHttpConnectMultipart(
							context, uuid, method, url, 
							header, entity, requestValue, timeout, 
							paramInstanceUUID, networkListener, SSL)); 
		}
		else 
		{
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(
						new SBHttpConnectMultipart(
								context, uuid, method, url, 
								header, entity, requestValue, timeout,
								paramInstanceUUID, networkListener, SSL)); 
			}
		}
	}

	/**
	 * HTTP connects
	 */
	public void Connect(SBHttpConnect command)
	{
		// The prebuilt task is submitted as is, so this agent's gzip flag, timeout and listener
		// are not applied to it.
		if(executor != null) 
		{
			executor.execute(command); 
		}
		else 
		{
			if(context != null) {
				initExecutor(context, 1);
				executor.execute(command); 
			}
		}
	}

	/******************************************************
	 * Setters and Getters
	 ******************************************************/

	public void setNetworkListener(OnNetworkListener listener) {
		this.networkListener = listener;
	}

	public boolean remove(String UUID) {
		boolean removed = false;
		// Only tasks still waiting in the queue are searched; a request that is already running is
		// not affected.
		Iterator<Runnable> iterator = executor.getQueue().iterator();

		while(iterator.hasNext()) 
		{
			SBHttpConnect request = (SBHttpConnect)iterator.next();
			if(request.getUUID().equals(UUID)) 
			{
				iterator.remove();
				removed = true;
				// Stops at the first match, so other queued tasks with the same UUID stay in the
				// queue.
				break;
			}
		}

		return removed;
	}

	public boolean purge()
	{
		boolean purged = false;

		if(executor != null) {
			// ThreadPoolExecutor.purge drops cancelled Future tasks from the queue; the return
			// value is true whenever a pool exists, even if nothing was removed.
			executor.purge();
			purged = true;
		}

		return purged;
	}

	public List<Runnable> shutDown(boolean now) 
	{
		List<Runnable> not_executed_tasks = null;

		if(now) {
			// shutdownNow interrupts running tasks and returns the queued ones that never started.
			// With plain shutdown, queued tasks still finish and null is returned. After either
			// call, new submissions reach SBRejectedHandler, which drops them.
			not_executed_tasks = executor.shutdownNow();
		} else {
			executor.shutdown();
		}

		return not_executed_tasks;
	}

	public boolean isTerminated() 
	{
		return executor.isTerminated();
	}

	public boolean isTerminating() 
	{
		// True between a shutdown call and the moment the last task finishes.
		return executor.isTerminating();
	}

	public boolean isShutDown() 
	{
		return executor.isShutdown();
	}

	public int getActiveThreadCount() 
	{
		return executor.getActiveCount();
	}

	public void setTimeout(int timeout) 
	{
		// Only requests submitted after this call pick up the new value.
		this.timeout = timeout;
	}
	
	public void setGzipCompress(boolean compress)
	{
		this.gzipCompress = compress;
	}

	/******************************************************
	 * in and out network state checker
	 ******************************************************/

	public static boolean wifiAvail(Context context) 
	{
		boolean isConnected = false;
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Static check that does not depend on any agent; a device without a Wi-Fi network gets
		// null here, and the method returns false.
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo == null) 
		{
			return false;
		}
		isConnected = wifiInfo.isConnected();

		return isConnected;
	}

	public static boolean mobileAvail(Context context) 
	{
		boolean isConnected = false;
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Same check as wifiAvail, for the mobile network type.
		NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo == null) 
		{
			return false;
		}

		isConnected = mobileInfo.isConnected();

		return isConnected;
	}
}
