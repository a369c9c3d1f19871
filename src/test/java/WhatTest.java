/*
 * Captures standard output while What.main runs with no arguments, restoring it in finally even
 * when main throws, then checks that both fixed identification lines appear, each followed by a
 * newline.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest {
	@Test
	public void printsBothIdentificationLines() {
		final PrintStream out = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			What.main(new String[0]);
		}
		finally {
			System.setOut(out);
		}
		final String printed = buffer.toString();
		assertTrue(printed.contains("@(#)/repo/catg2ci/ws/CAT_0/sup/build/lm/crbsSsAue1LmU/build crbsSsAue1Lm jvm ${view}\n"));
		assertTrue(printed.contains("@(#)CXC2010211/1 R84U05 2022-09-20 14:45:03 CEST 00-c792bfde-b5ce\n"));
	}
}
