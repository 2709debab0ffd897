/*
 * Runs an external command and reports success by its exit status, and checks whether a host
 * accepts a TCP connection on a fixed port. pingCmd times reachableIP, which walks the addresses
 * of every network interface and has isReachable bind a socket to each in turn and connect. The
 * first address that connects ends the search. Callers of pingCmd take turns on the shared
 * pingResult array.
 */
package com.solrivia.nge.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Enumeration;

public class ExeCmd 
{
	/**
	 * Shared scratch array, written only while its own monitor is held in pingCmd.
	 */
	private static long[] pingResult = new long[]{0,0};
	private static int PING_PORT = 8051;
	
	// Returns {1 if reachable else 0, elapsed milliseconds}
	public static long[] pingCmd(int pingCount,int waitTime,String host)
	{
		// Each caller gets its own copy of the result.
		synchronized(pingResult)
		{
			pingResult[0] = 0;
			pingResult[1] = 0;
			long stime = System.currentTimeMillis();
			// The elapsed time covers the name lookup and every failed attempt before success. If
			// three local addresses each time out at a waitTime of 1000, the result is about 3000
			// ms or more.
			if(reachableIP(host, PING_PORT, waitTime))
			{
				pingResult[0] = 1;
			}
			pingResult[1] = System.currentTimeMillis() - stime;
			return pingResult.clone();
		}
	}
    public static boolean exeCmd(String cmd) 
    {
    	boolean b = false;
    	Process p = null;
        try 
        {
            p = Runtime.getRuntime().exec(cmd);
            // Read both outputs to the end, so that a command writing more than a pipe holds never blocks.
            final InputStream err = p.getErrorStream();
            new Thread(new Runnable() { public void run() { drain(err); } }).start();
            drain(p.getInputStream());
            // Success needs exit status 0; an IOException or an interrupt leaves b false.
            if(p.waitFor() == 0)
            	b = true;
        } catch (IOException e) 
        {
            e.printStackTrace();
        } catch(InterruptedException ie) 
        {
			ie.printStackTrace();
        }finally
        {
        	// destroy runs on every path, including after a normal exit.
        	if(p!=null)
        		p.destroy();
        }
        return b;
    }

    private static void drain(InputStream in)
    {
        byte[] buf = new byte[8192];
        // Reads and discards bytes until end of stream; a read error simply ends the drain.
        try
        {
            while(in.read(buf) != -1);
        } catch (IOException e)
        {
        }
    }

  // Tries each local address until one can open a TCP connection to the host
  public static boolean reachableIP(String IPAddr, int socketPort, int timeout)
  {
    String localIP = null;
    try
    {
      InetAddress address = InetAddress.getByName(IPAddr);
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      loop: while (interfaces.hasMoreElements())
      {
        NetworkInterface iface = interfaces.nextElement();
        Enumeration<InetAddress> ips = iface.getInetAddresses();
        while(ips.hasMoreElements())
        {
          InetAddress ip = ips.nextElement();
          if(isReachable(ip, address, socketPort, timeout))
          {
        	  localIP = ip.getHostAddress();
            break loop;
          }
        }
        if(localIP!=null)break loop;
      }
    }
    catch(java.net.UnknownHostException e)
    {
      e.printStackTrace();
    }catch(java.net.SocketException e)
    {
      e.printStackTrace();
    }

    // An unknown host or an interface error leaves localIP null, so it counts as unreachable.
    if(localIP!=null) return true;
  
    return false;

  }

  static boolean isReachable(InetAddress localInetAddr, InetAddress remoteInetAddr, 
		  int port, int timeout) 
  {
    boolean isReachable = false;
    Socket socket = null;

    try
    {
      socket = new Socket();
      // Port 0 lets the system choose a free local port, while the address sets which local
      // address the connection leaves from.
      SocketAddress localSocketAddr = new InetSocketAddress(localInetAddr, 0);
      socket.bind(localSocketAddr);
      
      InetSocketAddress endpointSocketAddr = new InetSocketAddress(remoteInetAddr, port);
      // timeout is in milliseconds; zero means wait with no limit, per Socket.connect.
      socket.connect(endpointSocketAddr, timeout);
      isReachable = true;
    } 
    catch(IOException e)
    {
      isReachable = false;
    } 
    finally 
    {
      if (socket != null) 
      {
        try 
        {
          socket.close();
        } 
        catch (IOException e) 
        {
        }
      }
    }

    return isReachable;
  }
}
