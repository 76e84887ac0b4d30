/*
 * Builds a tree from a binary stream where each entry is three length-prefixed blocks: a key, a
 * value, and a nested stream of that entry's own children. parse reads entries in a loop. It
 * either adds child nodes or, under a dot-separated key filter, descends to the matching entry,
 * and it recurses into child blocks while its level limit allows.
 */
package com.nortezo.listdataapp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * The data node stores the name, content and children.
 */
public final class DataNode {
    public String name, content;
    private Vector children;
    
    /**
     * Finds the child.
     * The key may be a dot-separated path of child names.
     */
	public final DataNode findChild(String headKey) {
		DataNode node = this;
		int keyPos;
		// Each dotted segment is resolved by a recursive call with one name, so "a.b" finds a,
		// then b under it; a trailing dot, as in "a.", returns a itself.
		while ((keyPos = headKey.indexOf(".")) >= 0) {
			String nodeName = headKey.substring(0, keyPos).trim();
			headKey = headKey.substring(keyPos + 1, headKey.length()).trim();
			if ((node = node.findChild(nodeName)) == null)
				return null;
			if (headKey.length() <= 0)
				return node;
		}
		headKey = headKey.trim();
		if (node.children != null) {
			for (int i = 0; i < node.children.size(); i++) {
				DataNode child = (DataNode) node.children.elementAt(i);
				if (child.name.equals(headKey))
					return child;
			}
		}
		return null;
	}

    /**
     * Returns the contents of all children.
     */
    public final Vector getChildNames() {
    	Vector list = getChildren();
    	Vector nameList = new Vector();
    	for (int i = 0; i < list.size(); i++) {
    		// Collects each child's content, not its name; a child whose value block was empty
    		// adds null.
    		nameList.addElement(((DataNode) (list.elementAt(i))).content);
    	}
    	return nameList;
    }
    
    /**
     * Gets all children.
     */
	public final Vector getChildren() {
		if (children != null)
			return children;
		else
			return new Vector();
	}

    /**
     * Reads data length.
     */
	private static int readLength(InputStream input) throws IOException {
		int data = input.read();
		// Bytes 0 to 250 are the length itself, and end of stream's -1 passes through to stop
		// reading; 251 to 255 mean 1 to 5 big-endian length bytes follow, so 252, 0x01, 0x2C gives
		// 300.
		if (data <= 250)
			return data;
		data -= 250;
		byte[] la = ByteIo.readBytes(input, data);
		int length = 0;
		for (int i = 0; i < la.length; i++) {
			length <<= 8;
			length |= (la[i] & 0xFF);
		}
		return length;
	}

    /**
     * Reads the block.
     */
	private static byte[] readBlock(InputStream input) throws IOException {
		int length = readLength(input);
		if (length < 0)
			return null;
		if (length == 0)
			return new byte[0];
		return ByteIo.readBytes(input, length);
	}
	
    /**
     * Skips one block.
     */
	private static boolean skipBlock(InputStream input) throws IOException {
		int length = readLength(input);
		if (length < 0)
			return false;
		if (length == 0)
			return true;
		if (input.skip(length) == length)
			return true;
		return false;
	}

    /**
     * Parse and get the data.
     */
	public static void parse(InputStream input, String keyFilter, DataNode parent, int levelLimit) throws IOException {
		byte[] keyBytes;
		String key = null;
		// The first dotted segment is the key matched at this level; the rest, or null, goes down
		// with the recursion.
		if (keyFilter != null && !keyFilter.equals("")) {
			int l = keyFilter.indexOf(".");
			if (l < 0) {
				key = keyFilter.trim();
				keyFilter = null;
			} else {
				key = keyFilter.substring(0, l).trim();
				keyFilter = keyFilter.substring(l + 1, keyFilter.length()).trim();
			}
		}
		while ((keyBytes = readBlock(input)) != null) {
			DataNode node;
			String newKey = new String(keyBytes);
			if (key != null) {
				// A match fills in the parent itself rather than adding a node, and only at the
				// last segment; earlier segments just pass the parent down.
				if (key.equals(newKey)) {
					if (keyFilter == null) {
						byte[] valBytes = readBlock(input);
						if (valBytes == null)
							return;
						node = parent;
						node.name = newKey;
						if (valBytes.length > 0)
							node.content = new String(valBytes, ByteIo.charset);
						valBytes = null;
					} else {
						skipBlock(input);
						node = parent;
					}
				} else {
					skipBlock(input);
					skipBlock(input);
					continue;
				}
			} else {
				byte[] valBytes = readBlock(input);
				if (valBytes == null)
					return;
				node = new DataNode();
				node.name = newKey;
				if (valBytes.length > 0)
					node.content = new String(valBytes, ByteIo.charset);
				if (parent.children == null)
					parent.children = new Vector();
				parent.children.addElement(node);
				valBytes = null;
			}
			if (levelLimit > 0) {
				byte[] valBytes = readBlock(input);
				if (valBytes == null)
					return;
				if (valBytes.length > 0) {
					ByteArrayInputStream buf = new ByteArrayInputStream(valBytes);
					valBytes = null;
					// Filter segments don't use up depth. With filter "ListData" and limit 1, the
					// matched entry's children are added, but their own child blocks are skipped
					// at limit 0.
					parse(buf, keyFilter, node, (keyFilter == null ? levelLimit - 1 : levelLimit));
					buf = null;
				}
			} else {
				skipBlock(input);
			}
		}
	}
}
