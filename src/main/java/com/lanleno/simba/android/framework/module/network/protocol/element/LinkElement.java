/*
 * Holds a set of links under links: sites, each with a title, preview URL and link URL, and apps,
 * each with a title, preview URL and a cmd value. Unlike the response elements, it extends
 * ProtocolBase.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class LinkElement extends ProtocolBase {

	public Link links = null;

	public static class Link extends BaseElement {
		public ArrayList<Site> sites = null;
		public ArrayList<App> apps = null;
	}

	public static class Site extends BaseElement {
		public String title = null;
		public String previewUrl = null;
		public String linkUrl = null;
	}

	public static class App extends BaseElement {
		public String title = null;
		public String previewUrl = null;
		public String cmd = null;
	}
}
