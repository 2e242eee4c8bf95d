/*
 * Models a master database response: body wraps a MasterDB with an update type, a master version,
 * a main view, other string settings and a MasterInfo that gives a download URL, file name and
 * size. Patch details come as a PatchInfo holding a patch count and a list of patch files, each
 * with a name, size and URL. A PatchInfo can sit directly on MasterDB and also on MasterInfo, so
 * readers may need to check both.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class MasterDBElement extends ResServerProtocolBase {

	public class ResBodyElement extends BaseElement {
		public MasterDB masterDB = null;
	}

	public static class MasterDB extends BaseElement {
		public String update_type = null;
		public String master_ver = null;
		public String able_paralympics = null;
		public String main_view = null; // 초기화면
		public MasterInfo masterInfo = null;
		public PatchInfo patchInfo = null;
		public String watch_live = null;
	}

	public static class MasterInfo extends BaseElement {
		public String download_url;
		public String file_name;
		public String file_size;
		public PatchInfo patchInfo = null;
	}

	public static class PatchInfo extends BaseElement {
		public ArrayList<PatchListItem> patchList;
		public String patch_cnt;
	}

	public static class PatchListItem extends BaseElement {
		public String patch_name;
		public String patch_size;
		public String patch_url;
	}

	public ResBodyElement body = null;
}
