/*
 * Tests ExeCmd against the local machine. pingCmd counts the loopback host reachable only while
 * something listens on TCP port 8051, reachableIP is false for a name under .invalid, and exeCmd
 * is true only when the command exits with status zero.
 */
package com.solrivia.nge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class ExeCmdTest
{
	private static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

	@Test
	public void pingReachesAListenerAtThePingPortOnly() throws Exception
	{
		ServerSocket listener = new ServerSocket(8051, 50, InetAddress.getLoopbackAddress());
		try
		{
			assertEquals(1, ExeCmd.pingCmd(1, 1000, LOOPBACK)[0]);
		}
		finally
		{
			listener.close();
		}
		assertEquals(0, ExeCmd.pingCmd(1, 1000, LOOPBACK)[0]);
	}

	@Test
	public void reachableIPIsFalseForAHostThatDoesNotResolve()
	{
		assertFalse(ExeCmd.reachableIP("no-such-host.invalid", 8051, 1000));
	}

	@Test(timeout = 30000)
	public void exeCmdIsTrueOnlyForExitCodeZero()
	{
		assertTrue(ExeCmd.exeCmd("true"));
		// Commands that write about a megabyte to stdout or stderr must still finish, which the
		// 30-second timeout enforces.
		assertTrue(ExeCmd.exeCmd("head -c 1000000 /dev/zero"));
		assertTrue(ExeCmd.exeCmd("dd if=/dev/zero bs=1000 count=1000 of=/dev/stderr"));
		assertFalse(ExeCmd.exeCmd("false"));
		assertFalse(ExeCmd.exeCmd("no-such-command-here"));
	}
}
