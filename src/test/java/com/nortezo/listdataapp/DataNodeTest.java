/*
 * Tests DataNode.parse and ByteIo against byte streams built by hand. The helpers encode each
 * record as three length-prefixed blocks: key, value, then a block holding the child records back
 * to back. The tests cover tree building and dotted lookup, the key filter, the level limit, the
 * length encoding, streams that end early, and loading the bundled resource.
 */
package com.nortezo.listdataapp;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class DataNodeTest {
	/** A block: its length in one byte (lengths up to 250), then the bytes. */
	static byte[] block(byte[] bytes) {
		return cat(new byte[] { (byte) bytes.length }, bytes);
	}

	/**
	 * A null value becomes an empty block. The children are joined into one block, so they must
	 * total at most 250 bytes for this one-byte length.
	 */
	static byte[] rec(String key, String value, byte[]... children) {
		return cat(block(key.getBytes()), block(value == null ? new byte[0] : value.getBytes()), block(cat(children)));
	}

	static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	static DataNode parse(byte[] data, String filter, int levelLimit) throws IOException {
		DataNode root = new DataNode();
		DataNode.parse(new ByteArrayInputStream(data), filter, root, levelLimit);
		return root;
	}

	/**
	 * The value of i2 is empty, and it reads back as a null content. getChildNames returns the
	 * children's contents, not their keys.
	 */
	static final byte[] TREE = cat(rec("a", "A", rec("x", "X"), rec("ListData", "Title", rec("i1", "One"), rec("i2", null))),
			rec("b", "B"));

	@Test
	public void parseBuildsTheTreeAndFindChildFollowsDottedPaths() throws IOException {
		DataNode root = parse(TREE, null, 10);
		assertEquals(Arrays.asList("A", "B"), root.getChildNames());
		// findChild follows keys separated by dots, and any missing step gives null.
		assertEquals("X", root.findChild("a.x").content);
		DataNode list = root.findChild("a.ListData");
		assertEquals("Title", list.content);
		assertEquals("One", root.findChild("a.ListData.i1").content);
		assertEquals(Arrays.asList("One", null), list.getChildNames());
		assertNull(root.findChild("a.zz.i1"));
		assertNull(root.findChild("b.x"));
	}

	@Test
	public void aKeyFilterFillsTheParentAndSkipsOtherRecordsWholly() throws IOException {
		// With filter "ListData", the nested ListData inside "skip" is skipped along with its
		// record. The top-level match fills the root itself.
		DataNode list = parse(cat(rec("skip", "S", rec("ListData", "Inner", rec("deep", "D"))),
				rec("ListData", "Top", rec("i1", "One"))), "ListData", 10);
		assertEquals("ListData", list.name);
		assertEquals("Top", list.content);
		assertEquals(Arrays.asList("One"), list.getChildNames());

		DataNode dotted = parse(cat(rec("z", "Z"), rec("a", "A", rec("q", "Q"), rec("b", "B", rec("c", "C")))), "a.b", 10);
		assertEquals("B", dotted.content);
		assertEquals(Arrays.asList("C"), dotted.getChildNames());
	}

	@Test
	public void theLevelLimitStopsTheDescentButLaterSiblingsAreRead() throws IOException {
		// A limit of 1 still reads the children of "a", but not the items of ListData. The later
		// sibling "b" is still parsed.
		DataNode root = parse(TREE, null, 1);
		assertEquals(Arrays.asList("A", "B"), root.getChildNames());
		assertEquals(Arrays.asList("X", "Title"), root.findChild("a").getChildNames());
		assertTrue(root.findChild("a.ListData").getChildren().isEmpty());
	}

	@Test
	public void lengthsTakeOneByteUpTo250AndFollowingBigEndianBytesAbove() throws IOException {
		char[] text = new char[300];
		Arrays.fill(text, 'v');
		String long300 = new String(text);
		byte[] value250 = new String(text, 0, 250).getBytes();
		// For "b", prefix 252 takes two big-endian bytes, 0x01 0x2C = 300. For "c", prefix 251
		// takes one byte, 2. For "d", the empty value gives null.
		DataNode root = parse(cat(
				block("a".getBytes()), block(value250), block(new byte[0]),
				block("b".getBytes()), new byte[] { (byte) 252, 0x01, 0x2C }, long300.getBytes(), block(new byte[0]),
				block("c".getBytes()), new byte[] { (byte) 251, 2 }, "ok".getBytes(), new byte[] { 0 },
				block("d".getBytes()), new byte[] { 0 }, new byte[] { 0 }), null, 10);
		assertEquals(Arrays.asList(new String(value250), long300, "ok", null), root.getChildNames());
	}

	@Test
	public void aStreamEndingInARecordEndsTheParseOrThrows() throws IOException {
		// A stream ending right after a key stops the parse without adding that record. A length
		// of 10 with only 3 bytes left throws EOFException.
		assertTrue(parse(cat(rec("a", "A"), block("b".getBytes())), null, 10).findChild("b") == null);
		try {
			parse(cat(block("a".getBytes()), new byte[] { 10 }, "abc".getBytes()), null, 10);
			fail("a block shorter than its length");
		} catch (EOFException expected) {
		}
	}

	@Test
	public void readBytesTakesExactlyNAndFailsAtTheEnd() throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2 }, ByteIo.readBytes(in, 2));
		try {
			ByteIo.readBytes(in, 2);
			fail("one byte left");
		} catch (EOFException expected) {
		}
	}

	@Test
	public void loadGivesTheTopListOfTheBundledData() {
		// The non-ASCII value checks that content is decoded with ByteIo.charset rather than byte
		// by byte.
		DataNode top = new ByteIo().load("ListData");
		assertEquals("Kitchen notes", top.content);
		assertEquals(12, top.getChildren().size());
		assertEquals("Soups", top.findChild("Item3.ListData").content);
		assertEquals("Stocks", top.findChild("Item3.ListData.Item3.ListData").content);
		assertEquals("Борщ (beetroot soup)", top.findChild("Item3.ListData.Item2").content);
		assertNotNull(top.findChild("Item1.Content").content);
	}
}
