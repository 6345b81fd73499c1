package com.calnerio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the forms server that the app uploads to, for tests and runs here: it takes what
 * the app posts (form field "image" holding Base64 of a file; headers ImageName, platform, macid,
 * recid, formname, APPDATE), stores the decoded bytes as DIR/formname/recid/ImageName, overwriting
 * a re-send, and answers 200; what it cannot store gets 500. A GET answers 200 (the settings
 * check). Start it with: java stubs/com/calnerio/stubs/FormServer.java PORT DIR
 */
public class FormServer
{
	final HttpServer server;
	final File dir;

	public FormServer(int port, File dir) throws IOException
	{
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The URL to give the app, e.g. http://127.0.0.1:PORT/upload */
	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
	}

	/** The stored file, or null. */
	public File stored(String formname, String recid, String imageName)
	{
		File f = new File(dir, formname + "/" + recid + "/" + imageName);
		return f.exists() ? f : null;
	}

	public void stop()
	{
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException
	{
		int code = 200;
		if (exchange.getRequestMethod().equals("POST"))
		{
			try
			{
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
				byte[] data = null;
				for (String pair : body.split("&"))
					if (pair.startsWith("image="))
						data = Base64.getMimeDecoder().decode(URLDecoder.decode(pair.substring(6), "UTF-8"));
				File target = new File(dir, exchange.getRequestHeaders().getFirst("formname") + "/"
						+ exchange.getRequestHeaders().getFirst("recid") + "/"
						+ exchange.getRequestHeaders().getFirst("ImageName"));
				target.getParentFile().mkdirs();
				Files.write(target.toPath(), data);
			}
			catch (Exception e)
			{
				code = 500;
			}
		}
		exchange.sendResponseHeaders(code, -1);
		exchange.close();
	}

	public static void main(String[] args) throws IOException
	{
		FormServer server = new FormServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Forms server at " + server.url() + ", storing in " + server.dir);
	}
}
