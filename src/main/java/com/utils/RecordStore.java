package com.utils;

/**
 * <p>
 * ClassName：RecordStore
 * </p>
 * <p>
 * 用于操作数据库
 * </p>
 */
public class RecordStore {
		private static final RecordStore NONE=null;

		/**
		 * Both arguments are ignored; this always returns null.
		 */
		public static RecordStore openRecordStore(String sDB,boolean bo){
			return NONE;
		}
}
