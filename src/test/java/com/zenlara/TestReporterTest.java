/*
 * Runs TestReporter in a fresh temporary project folder that holds copies of the three XML
 * templates. Each test checks one output: a test case report saved under TestResults, a summary
 * report saved under the release folder, or the status counters in the reporter's in-memory
 * resultsObj. Every report is parsed back and read through XMLUtils by XPath.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TestReporterTest {

	/**
	 * Each test gets a new root that is deleted afterwards, so the assertions that exactly one
	 * file was written are not upset by earlier runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String projectFolder;
	private final XMLUtils xutils = new XMLUtils();

	// a project folder with the templates and no TestResults/ yet, as on a first run
	@Before
	public void copyTemplatesToANewProjectFolder() throws IOException {
		File xml = new File(tmp.getRoot(), "Dependencies/ssp/Resources/xml");
		xml.mkdirs();
		for (String name : new String[] {"BaseTemplate.xml", "StepTemplate.xml", "Results.xml"}) {
			// The source paths are relative to the working directory, so the tests must run from
			// the checkout root where these templates live.
			Files.copy(Paths.get("Dependencies/ssp/Resources/xml", name), xml.toPath().resolve(name));
		}
		// No TestResults folder exists yet, so the listFiles calls below also check that saving
		// creates the result folders.
		projectFolder = tmp.getRoot().getPath();
	}

	@Test
	public void testCaseReportHoldsNumberedStepsWithTheirFields() throws Exception {
		TestReporter reporter = new TestReporter("junit", "R1", projectFolder, "Area", "Suite", "Case");
		reporter.BaseStep("first master");
		reporter.interactionType = "WebService";
		reporter.objectName = "quoteId";
		reporter.status = "Pass";
		reporter.expected = "42";
		reporter.actual = "41";
		reporter.comments = "off by one";
		reporter.imageURL = "shot.png";
		reporter.xmlRequest = "<req/>";
		reporter.xmlResponse = "<resp/>";
		reporter.WSName = "QuoteService";
		reporter.WSOperation = "GetQuote";
		reporter.responseTime = "120";
		// The fields set above are expected on step 1.1. Child numbers restart under each master,
		// so the child after the second BaseStep is 2.1.
		reporter.Step("first child");
		reporter.Step("second child");
		reporter.BaseStep("second master");
		reporter.Step("child of second");
		reporter.saveResutXMLObjAsFile("");

		File[] files = new File(projectFolder, "TestResults/junit/R1/Area/Suite").listFiles();
		assertEquals(1, files.length);
		// The file is named after the last constructor argument, followed by digits.
		assertTrue(files[0].getName().matches("Case_\\d+\\.xml"));
		Document report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(files[0]);

		assertEquals("second master", text(report, "//masterStep[@number=2]/@description"));
		// Child numbers are matched as strings, because a numeric comparison would treat 1.10 the
		// same as 1.1.
		assertEquals("second child", text(report, "//masterStep[@number=1]/childSteps/genericStep[@number='1.2']/@description"));
		assertEquals("child of second", text(report, "//masterStep[@number=2]/childSteps/genericStep[@number='2.1']/@description"));
		Node step = xutils.getNodeAtTheGivenXPathOfTheXML("//genericStep[@number='1.1']", report);
		String[][] fields = {{"interactionType", "WebService"}, {"obj", "quoteId"}, {"status", "Pass"},
				{"expected", "42"}, {"actual", "41"}, {"comments", "off by one"}, {"imageURL", "shot.png"},
				{"services/request", "<req/>"}, {"services/response", "<resp/>"}, {"services/name", "QuoteService"},
				{"services/operation", "GetQuote"}, {"services/time", "120"}};
		for (String[] field : fields) {
			// The field path is used as the assertion message, so a failure names the field that
			// differs.
			assertEquals(field[0], field[1], xutils.getNodeAtTheGivenXPathAtTheSuperNode(field[0], step).getTextContent());
		}
		// Step() clears the fields for the next step
		assertEquals("", text(report, "//genericStep[@number='1.2']/interactionType"));
	}

	@Test
	public void summaryReportIsSavedUnderTheRelease() throws Exception {
		new TestReporter("junit", "R1", projectFolder).saveResutXMLObjAsSummaryTestReportFile();

		File[] files = new File(projectFolder, "TestResults/junit/R1").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches("SummaryTestReport_\\d+\\.xml"));
		Document report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(files[0]);
		assertEquals("genericReporter", report.getDocumentElement().getNodeName());
	}

	@Test
	public void eachStatusIsTalliedInItsOwnCounterAndAnEmptyOneInNone() {
		TestReporter reporter = new TestReporter("junit", "R1", projectFolder, "Area", "Suite", "Tally");
		reporter.BaseStep("statuses");
		// Seven steps are written: one for each named status, and a last one with an empty status.
		for (String status : new String[] {"Pass", "Fail", "Missing Data", "Known Defect", "Resolved Defect", "Disabled Step", ""}) {
			reporter.status = status;
			reporter.Step(status);
		}

		// Each of the six counters must read 1. The empty status is therefore counted in none of
		// them, because any extra count would push some counter to 2.
		for (String counter : new String[] {"passed", "failed", "missingData", "knownDefects", "resolvedDefects", "disabledStep"}) {
			assertEquals(counter, "1", text(reporter.resultsObj, "//general/results/@" + counter));
		}
	}

	/**
	 * Reads the text of the first node the path selects. If nothing matches, the XPath node lookup
	 * returns null and getTextContent throws a NullPointerException.
	 */
	private String text(Document doc, String xPath) {
		return xutils.getNodeAtTheGivenXPathOfTheXML(xPath, doc).getTextContent();
	}
}
