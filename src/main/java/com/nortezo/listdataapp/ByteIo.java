package com.nortezo.listdataapp;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads raw bytes from streams and the bundled data resource.
 */
public final class ByteIo {
	/**
	 * Encoding of the values in the data resource.
	 */
	public static String charset = "UTF-8";

	private static final String DATA_PATH = "/data/listdata.bin";

	/**
	 * More levels than the bundled tree has, so none of it is skipped.
	 */
	private static final int LEVEL_LIMIT = 32;

	/**
	 * Reads exactly n bytes. A stream that ends before them throws EOFException.
	 */
	public static byte[] readBytes(InputStream input, int n) throws IOException {
		byte[] data = new byte[n];
		new DataInputStream(input).readFully(data);
		return data;
	}

	/**
	 * Parses the data resource with name as the key filter. The returned node holds the record's
	 * value as its content, and its children are the items of the top list.
	 */
	public DataNode load(String name) {
		DataNode root = new DataNode();
		try {
			InputStream input = getClass().getResourceAsStream(DATA_PATH);
			DataNode.parse(input, name, root, LEVEL_LIMIT);
			input.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return root;
	}
}
