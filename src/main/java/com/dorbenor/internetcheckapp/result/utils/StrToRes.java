/*
 * Resolves "R.type.name" strings to resource ids by reflecting over the app's generated R class,
 * whose name is built from the package of the context given to init. init must run once before
 * getResID or getResDimen, or those calls throw. Later init calls keep the first instance.
 */
package com.dorbenor.internetcheckapp.result.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class StrToRes {
	
	private static StrToRes instance 			= null;
	public  static final HashMap <String, String>  mFlagMap = new HashMap <String, String>();

	private String rClassName = null;

	
	private StrToRes(Context context) {
		if (context != null) {
			rClassName = context.getPackageName() + ".R";
		}
	}
	
	/**
	 * Example: "R.drawable.icon" splits into three parts; the nested R class whose simple name is
	 * "drawable" is found, and its static int field "icon" is read. A wrong format or no matching
	 * class returns -1. A missing field is printed and also yields -1. A missing R class throws.
	 */
	public int getResourceID(String resName) {
		int resourceId		  = -1;
		Class<?>[]  rClasses  = null;
		final String className = rClassName;
		try {
			rClasses = Class.forName(className).getClasses();
			
			String[] elements = resName.split("\\.");

			if (elements.length == 3 && elements[0].equals("R")) {
				/**
				 * rClasses에서 resName에 해당하는 리소스파일을 찾는다.
				 */
				for (Class<?> rClass :rClasses) {
					if (rClass.getSimpleName().equals(elements[1]) == true) {
						// 찾은 클레스에서 resource에 해당하는 필드값을 찾는다
						Field f = rClass.getDeclaredField(elements[2]);
						resourceId = f.getInt(null);
						break;
					}
				}
			}

		} catch (ClassNotFoundException e) {
			throw new RuntimeException("Not found. - " + className);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resourceId;
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new StrToRes(context);
		}
	}

	public static int getResID(String resName) {
		if (instance == null) {
			throw new RuntimeException("StrToRes instance is null!");
		}
		return (instance != null) ? instance.getResourceID(resName) : -1;
	}

	/**
	 * Any id lookup that returns -1 is passed straight to getDimension, which throws
	 * Resources.NotFoundException for an id it cannot find.
	 */
	public static float getResDimen(Context context, String resName) {
		return context.getResources().getDimension(
				getResID(resName));
	}
}
