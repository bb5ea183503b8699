package com.zenlara;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Description: does what a SoapUI Groovy script does with the library, on the checkout as SoapUI project folder.
 * Run: mvn -B -q test-compile exec:java
 */
public class ReporterExample {

	public static void main(String[] args) throws ClassNotFoundException, SQLException {
		// The working directory must be the project folder: the templates are read from it and
		// TestResults/ is written under it.
		String projectFolder = new File("").getAbsolutePath();

		// A test case report: two master steps with child steps of different statuses
		TestReporter reporter = new TestReporter("QA", "R1", projectFolder, "Policy", "Quotes", "NewQuote");
		// BaseStep opens a master step. The Step calls that follow are numbered as its children,
		// 1.1, 1.2 and so on.
		reporter.BaseStep("Create a quote");
		// Fields set before a Step call belong to that step. Step clears them afterwards.
		reporter.interactionType = "WebService";
		reporter.WSName = "QuoteService";
		reporter.WSOperation = "CreateQuote";
		reporter.xmlRequest = "<createQuote/>";
		reporter.xmlResponse = "<quoteId>42</quoteId>";
		reporter.responseTime = "120";
		reporter.expected = "a quote id";
		reporter.actual = "42";
		reporter.status = "Pass";
		reporter.Step("Call CreateQuote");
		reporter.objectName = "premium";
		reporter.expected = "100.00";
		reporter.actual = "99.00";
		reporter.status = "Fail";
		reporter.comments = "premium off by one";
		reporter.Step("Check the premium");
		reporter.BaseStep("Read the quote back");
		reporter.status = "Known Defect";
		reporter.Step("Call GetQuote");
		reporter.saveResutXMLObjAsFile("");
		// The report goes under TestResults/ plus the first, second, fourth and fifth constructor
		// arguments. Its file name starts with the sixth.
		System.out.println("test case report written: " + newestFile(new File(projectFolder, "TestResults/QA/R1/Policy/Quotes")));

		// A run summary
		TestReporter summary = new TestReporter("QA", "R1", projectFolder);
		summary.saveResutXMLObjAsSummaryTestReportFile();
		System.out.println("summary report written: " + newestFile(new File(projectFolder, "TestResults/QA/R1")));

		// The test-management database, on the SQL Server stand-in from stubs/
		DDGlobal.dbdriver = "com.zenlara.stubs.SQLServerStandInDriver";
		DDGlobal.GSSMConnectionString = "Server=localhost;Trusted_Connection=Yes;DATABASE=Test_Manager;Connect Timeout=120;";
		// A failure is only printed and leaves conn null, so the next line would then throw
		// NullPointerException.
		DDGlobal.connectDB();
		System.out.println("connected to database: " + DDGlobal.conn.getCatalog());
	}

	// The report file names end in a timestamp: the one just written is the newest
	private static File newestFile(File folder) {
		// listFiles gives null for a missing folder, and get() throws when the folder holds no
		// files.
		return Arrays.stream(folder.listFiles(File::isFile)).max(Comparator.comparingLong(File::lastModified)).get();
	}
}
