package com.calnerio.newformdesign.pdf;

import java.util.ArrayList;

/**
 * Writes a plain PDF document page by page: raw content operators, text lines in a Type1 font, and
 * the whole file as a Latin-1 string (one char per byte) that the forms save as ISO-8859-1.
 */
public class PDFWriter
{
	private final int width, height;
	private final ArrayList<StringBuilder> pages = new ArrayList<StringBuilder>();
	private final ArrayList<String[]> fonts = new ArrayList<String[]>();

	/** Starts the document with its first page, in the default font. */
	public PDFWriter(int width, int height)
	{
		this.width = width;
		this.height = height;
		newPage();
	}

	public void newPage()
	{
		pages.add(new StringBuilder());
		fonts.add(new String[] { "Type1", "Helvetica" });
	}

	/** Sets the font of the current page. */
	public void setFont(String subtype, String baseFont)
	{
		fonts.set(fonts.size() - 1, new String[] { subtype, baseFont });
	}

	/** Appends content-stream operators as they are, e.g. "0 0 1 rg\n". */
	public void addRawContent(String content)
	{
		pages.get(pages.size() - 1).append(content);
	}

	public void addText(int x, int y, int size, String text)
	{
		addRawContent("BT /F1 " + size + " Tf " + x + " " + y + " Td (" + escape(text) + ") Tj ET\n");
	}

	private static String escape(String text)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
		{
			if (c == '\\' || c == '(' || c == ')')
				sb.append('\\');
			sb.append(c > 0xFF || c < ' ' ? '?' : c);
		}
		return sb.toString();
	}

	public String asString()
	{
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		ArrayList<Integer> offsets = new ArrayList<Integer>();
		int n = pages.size();
		StringBuilder kids = new StringBuilder();
		for (int i = 0; i < n; i++)
			kids.append(3 + 3 * i).append(" 0 R ");
		object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
		object(pdf, offsets, "<< /Type /Pages /Kids [ " + kids + "] /Count " + n + " >>");
		for (int i = 0; i < n; i++)
		{
			int page = 3 + 3 * i;
			String content = pages.get(i).toString();
			object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Contents "
					+ (page + 1) + " 0 R /Resources << /Font << /F1 " + (page + 2) + " 0 R >> >> >>");
			object(pdf, offsets, "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
			object(pdf, offsets, "<< /Type /Font /Subtype /" + fonts.get(i)[0] + " /BaseFont /" + fonts.get(i)[1]
					+ " /Encoding /WinAnsiEncoding >>");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets)
			pdf.append(String.format("%010d 00000 n \n", offset));
		pdf.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return pdf.toString();
	}

	private static void object(StringBuilder pdf, ArrayList<Integer> offsets, String body)
	{
		offsets.add(pdf.length());
		pdf.append(offsets.size()).append(" 0 obj\n").append(body).append("\nendobj\n");
	}
}
