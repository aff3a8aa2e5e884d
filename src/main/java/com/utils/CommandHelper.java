/*
 * Reads values in sequence from a byte array through one read position that each get method
 * advances. Integers and longs are built low byte first, colors high byte first, and text is
 * UTF-16LE behind a 2-byte length prefix, while setPos, skip and getPos let callers move between
 * reads.
 */
package com.utils;

public class CommandHelper {
	
	public static final String DEFAULT_DECODE_CHARSET = "UTF-16LE";
	public static final int DEFAULT_INT_LEN = 4;
	
	private byte[] body = null;
	private int offset = 0;
	
	public CommandHelper(byte[] body)
	{
		this.body = body;
	}
	
	public int getLength()
	{
		return body.length;	
	}
	
	public byte[] getData()
	{
		return body;
	}
	
	/**
	 * 获取辅助队列中的一个字节
	 */
	public int getByte() {
		return getInt(1);
	}

	public void getBytes(int start, int len, byte[] pData) {
		for (int i = start; i < len + start; i++) {
			pData[i] = (byte) getByte();
		}
	}

	/**
	 * 获取辅助队列中多个字节
	 * 
	 * @param nLen
	 *            将要获取的字节长度
	 */
	public byte[] getBytes(int nLen) {
		byte[] ab = new byte[nLen];
		for (int i = 0; i < nLen; i++) 
			ab[i] = (byte) getByte();
		return ab;
	}

	/**
	 * Builds intLen bytes low byte first, so bytes 0x01 0x02 give 0x0201 = 513. If fewer than
	 * intLen bytes remain it returns 0 without moving the position, so a 0 result can mean either
	 * case.
	 */
	public int getInt(int intLen) {
		if (offset+intLen>body.length)
			return 0;
		int retValue = 0;
		int ioff = 0;
		for (; ioff < intLen; ioff++) 
			retValue |= (body[this.offset + ioff] & 0xFF) << (ioff * 8);
		offset += intLen;
		return retValue;
	}

	/**
	 * 获取颜色值。从辅助队列中取得4个字节的数据，按大端格式排序
	 * 
	 * @return 返回读取的颜色数值
	 */
	public int getColor() {
		// Uses the reverse byte order of getInt: bytes 0x11 0x22 0x33 0x44 give 0x11223344.
		int retValue = 0;
		for (int ioff = DEFAULT_INT_LEN-1; ioff >= 0; ioff--)
			retValue |= (body[this.offset + ioff] & 0xFF) << (((DEFAULT_INT_LEN - 1)-ioff) * 8);
		offset += DEFAULT_INT_LEN;
		return retValue;
	}

	/**
	 * 取得一个整数
	 */
	public int getInt() {
		return getInt(DEFAULT_INT_LEN);
	}

	public String getText() {
		// The prefix counts bytes, not characters, so a prefix of 6 yields three chars.
		int len = getInt(2);
		return getString(len);
	}

	public void skip(int len) {
		// There is no bounds check, so the position can pass the end, after which EOF is true and
		// getInt returns 0.
		offset += len;
	}

	public boolean EOF() {
		return offset>=body.length;
	}

	public void setPos(int offset) {
		this.offset = offset;
	}

	public int getPos() {
		return offset;
	}

	public String getString(int length) {
		// Returns null without advancing when the bytes run past the end; otherwise the position
		// moves by the full length, even when length 0 gives a null result.
		if (offset+length>body.length)
			return null;
		try {
			String result = null;
			int strLen=0;
			int ioff = 0;			
			for (; ioff < length; ioff += 2) {
				if (offset + ioff + 1 <= body.length) {
					if (body[offset + ioff] == 0) {
						byte next = body[offset + ioff + 1];
					}
					strLen+=2;
				} else
					break;
			}
			if (strLen==0) {
				offset+=length;
				return null;
			}
			result = decodeBytes(body, offset, strLen);
			offset += length;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Decodes little-endian UTF-16 code units
	private String decodeBytes(byte[] body, int offset, int len){
		StringBuffer buf = new StringBuffer();
		for(int ib=0; ib<len; ib++){
			if (ib%2==0)
				continue;
			int curIndex = ib+offset;
			// The even byte is the low half and the odd byte the high half, so 0x41 0x00 becomes
			// 'A'.
			char c = (char)((body[curIndex-1] & 0xFF)| (body[curIndex] & 0xFF) << 8);
			buf.append(c);
		}
		
		return buf.toString();
		
	}

	public long getLong(int intLen) {
		if (offset+intLen>body.length)
			return 0;
		long retValue = 0;
		int ioff = 0;
		for (; ioff < intLen; ioff++) 
			retValue |= (long)(body[this.offset+ioff]&0xFF) << (ioff * 8);
		offset += intLen;
		return retValue;
	}

}
