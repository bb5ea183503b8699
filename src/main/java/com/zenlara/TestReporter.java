package com.zenlara;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Builds one results document per reporter from three XML templates. BaseStep opens a numbered
 * master step, Step appends child steps under it, and the save methods write the whole document
 * out.
 */
public class TestReporter {

        /**
         * The status switch in setStepXMLNode compares text with spaces, such as "Known Defect",
         * so these constant names with underscores do not match it.
         */
        public static enum Status{
		Pass,
		Fail,
		Known_Defect,
		Resolved_Defect,
		Missing_Data;
	}
	
	XMLUtils xutils;
	public Document resultsObj = null;
	public Document baseXMLObj = null;
	public Document stepXMLObj = null;
	
	public Integer stepNumber;
	public Integer mainStepNumber;
	public String stepText;
	public String interactionType;
	public String objectName;
	public String expected;
	public String actual;
	public String status;
	public String comments;
	public String description;
	public String imageURL;
	public String xmlRequest;
	public String xmlResponse;
	public String WSName;
	public String WSOperation;
	public String responseTime;

	
	
	
	/**
	 * Description: reporter constructor
	 * param: environment name, target mile stone, SOAPUI project file location, SOAPUI test area name, SOAPUI test suite name, SOAPUI test case name
	 */
	public TestReporter(String environmentName,String releaseCode,String SOAPUIProjectFileLocation,String SOAPUITestAreaName,String SOAPUITestSuiteName,String SOAPUITestCaseName){
		xutils = new XMLUtils();
		
		stepNumber = 1;
		mainStepNumber = 0;
		stepText = "";
		interactionType = "";
		objectName = "";
		expected = "";
		actual = "";
		status = "";
		comments = "";
		description = "";
		imageURL = "";
		xmlRequest = "";
		xmlResponse = "";
		WSName = "";
		WSOperation = "";
		responseTime = ""; 
		
		// These are static fields shared by every reporter, so the last constructor to run decides
		// the paths used by both save methods.
		DDGlobal.SOAPUILGEnvironmentName = environmentName;
		DDGlobal.SOAPUILGTargetMileStone = releaseCode;
		DDGlobal.SOAPUIProjectFileLocation = SOAPUIProjectFileLocation;
		DDGlobal.SOAPUITestAreaName = SOAPUITestAreaName;
		DDGlobal.SOAPUITestSuiteName = SOAPUITestSuiteName;
		DDGlobal.SOAPUITestCaseName = SOAPUITestCaseName;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		
		try {
			// Do not resolve external entities in the template files
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		// File collapses the doubled separators, so these paths resolve under the project folder.
		File baseXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//BaseTemplate.xml");
		File stepXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//StepTemplate.xml");
		File resultsXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//Results.xml");
		
		try {
			// Parsing stops at the first failure, so a bad BaseTemplate also leaves the step and
			// results documents null.
			baseXMLObj = docBuilder.parse(baseXmlFile);
			stepXMLObj = docBuilder.parse(stepXmlFile);
			resultsObj = docBuilder.parse(resultsXmlFile);
		} catch (SAXException | IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Description: reporter constructor
	 * param: environment name, target mile stone, SOAPUI project file location
	 */
	public TestReporter(String environmentName,String releaseCode,String SOAPUIProjectFileLocation){
		xutils = new XMLUtils();
		
		stepNumber = 1;
		mainStepNumber = 0;
		stepText = "";
		interactionType = "";
		objectName = "";
		expected = "";
		actual = "";
		status = "";
		comments = "";
		description = "";
		imageURL = "";
		xmlRequest = "";
		xmlResponse = "";
		WSName = ""; 
		WSOperation = ""; 
		responseTime = ""; 
		
		// Test area, suite and case names are not set here. They keep whatever a previous reporter
		// stored, and string concatenation turns a null one into the text "null" in the save path.
		DDGlobal.SOAPUIProjectFileLocation = SOAPUIProjectFileLocation;
		
		DDGlobal.SOAPUILGEnvironmentName = environmentName;
		DDGlobal.SOAPUILGTargetMileStone = releaseCode;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		
		try {
			// Do not resolve external entities in the template files
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilder = docFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		File baseXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//BaseTemplate.xml");
		File stepXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//StepTemplate.xml");
		File resultsXmlFile = new File(DDGlobal.SOAPUIProjectFileLocation+"//Dependencies//ssp//Resources//xml//Results.xml");
		
		try {
			baseXMLObj = docBuilder.parse(baseXmlFile);
			stepXMLObj = docBuilder.parse(stepXmlFile);
			resultsObj = docBuilder.parse(resultsXmlFile);
		} catch (SAXException | IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Description: Base step : to be used if test case contains multiple steps 
	 * @throws Exception 
	 * @throws IOException 
	 */
	public void BaseStep() throws IOException, Exception{
		// Increment before building the node so the new masterStep carries the new number. The
		// first call writes 1.
		mainStepNumber = mainStepNumber +1;
		setBaseXMLNode();
		// Child numbering restarts for each master step, so the first Step after this writes
		// "n.1". stepText is not cleared here or in Step.
		stepNumber = 1;
		description = "";
		interactionType = "";
		objectName = "";
		expected = "";
		actual = "";
		status = "";
		comments = "";	
		imageURL = "";
	}
	
	/**
	 * Exceptions from BaseStep are printed, not passed to the caller.
	 */
	public void BaseStep(String baseStepText){
		stepText = baseStepText;
		
		try {
			BaseStep();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Description: Sets values to base step node at the specified XPath in the XML document.
	 */
	public void setBaseXMLNode(){
		
		Node MasterStepNodeOfBaseXML = xutils.getNodeAtTheGivenXPathOfTheXML("masterStep",baseXMLObj);
		
		// Create a new node in the result document
		Node baseStep = resultsObj.importNode(MasterStepNodeOfBaseXML.cloneNode(true), true);
		
		// Get the node attributes & set values         
	    NamedNodeMap nodemap = baseStep.getAttributes();
		// The child-step XPath in setStepXMLNode finds this node through this number attribute.
		nodemap.getNamedItem("number").setTextContent(mainStepNumber.toString());
	    nodemap.getNamedItem("description").setTextContent( stepText );    
	    
	    //Set child node values    
		xutils.getNodeAtTheGivenXPathAtTheSuperNode("dataTable",baseStep).setTextContent(DDGlobal.dtName);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode("dataStepNumber",baseStep).setTextContent(objectName);
		
		xutils.getNodeAtTheGivenXPathAtTheSuperNode("time",baseStep).setTextContent(Common.getDateTime("HH:mm:ss:sss")); //Set step started time
	    //Add the new node to the results node
		xutils.getNodeAtTheGivenXPathOfTheXML("//genericReporter/steps",resultsObj).appendChild(baseStep);
		
	}//end void setBaseXMLNode()
	
	
	/**
	 * Description: Generic step to be used to add reporting details
	 */
	public void Step(){
		setStepXMLNode();
		// Increment after writing, so the node just written used the current number.
		stepNumber = stepNumber + 1;
		description = "";
		interactionType = "";
		objectName = "";
		expected = "";
		actual = "";
		status = "";
		comments = "";	
		imageURL = "";
		xmlRequest = "";
		xmlResponse = "";
		WSName = "";	
		WSOperation = "";
		responseTime = "";
		
	}
	
	public void Step(String theStepText){
		stepText = theStepText;
		
		Step();
	}
	
	
	/**
	 * Description: Sets values to step node at the specified XPath in the XML document.
	 */
	public void setStepXMLNode(){
		
		Node GenericStepNodeOfStepXML = xutils.getNodeAtTheGivenXPathOfTheXML("genericStep",stepXMLObj);
		
		// Create a new node in the result document
		Node step = resultsObj.importNode(GenericStepNodeOfStepXML.cloneNode(true), true);
		
		// Get the node attributes & set values         
	    NamedNodeMap nodemap = step.getAttributes();
		// For example, main step 2 and step 3 give "2.3".
		nodemap.getNamedItem("number").setTextContent(mainStepNumber.toString()+"."+stepNumber.toString());
	    nodemap.getNamedItem("description").setTextContent( stepText );    
	    
	    //Set child node values    
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//interactionType",step).setTextContent(interactionType);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//obj",step).setTextContent(objectName);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//status",step).setTextContent(status);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//expected",step).setTextContent(expected);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//actual",step).setTextContent(actual);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//defectID",step).setTextContent("");
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//dataTable",step).setTextContent(DDGlobal.dtName);
		
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//imageURL",step).setTextContent(imageURL);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//comments",step).setTextContent(comments);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//time",step).setTextContent(Common.getDateTime("HH:mm:ss:sss")); //Set step started time
		
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//services/request",step).setTextContent(xmlRequest);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//services/response",step).setTextContent(xmlResponse);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//services/name",step).setTextContent(WSName);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//services/operation",step).setTextContent(WSOperation);
		xutils.getNodeAtTheGivenXPathAtTheSuperNode(".//services/time",step).setTextContent(responseTime);
			
	    //Add the new node to the current base step node
		xutils.getNodeAtTheGivenXPathOfTheXML("//genericReporter/steps/masterStep[@number="+mainStepNumber.toString()+"]/childSteps",resultsObj).appendChild(step);
		
		//Update the results in the summary node
		Integer statusCount = null;
		// The summary counters live as attributes on the results node of the Results template.
		Node ResultsNodeFromResXML = xutils.getNodeAtTheGivenXPathOfTheXML("//genericReporter/general/results", resultsObj);
		NamedNodeMap StatusNodeMap = ResultsNodeFromResXML.getAttributes();
		
		// Only these exact texts change a counter. An empty or unmatched status leaves every count
		// as it is, and a null status throws NullPointerException.
		switch(status){
		case "Pass":
			// The attribute must hold integer text. For example, "3" becomes "4".
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("passed").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("passed").setTextContent(statusCount.toString());
			break;
		case "Fail":
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("failed").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("failed").setTextContent(statusCount.toString());
			break;
		case "Missing Data":
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("missingData").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("missingData").setTextContent(statusCount.toString());
			break;
		case "Known Defect":
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("knownDefects").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("knownDefects").setTextContent(statusCount.toString());
			break;	
		case "Resolved Defect":
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("resolvedDefects").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("resolvedDefects").setTextContent(statusCount.toString());
			break;
		case "Disabled Step":
			statusCount = Integer.parseInt(StatusNodeMap.getNamedItem("disabledStep").getTextContent()) + 1;
			StatusNodeMap.getNamedItem("disabledStep").setTextContent(statusCount.toString());
			break;
		}
	    
		
	}//end void setStepXMLNode()
	
	/**
	 * Description: Save the result XML Document object as a file named SummaryTestReport_[timestamp].xml
	 * in the environment / release code directory.
	 * Return Type - Void
	 */
	public void saveResutXMLObjAsSummaryTestReportFile(){
		
		// Get the result date & time stamp
		String DateTimeStamp = Common.getDateTime("yyyyMMddHHmmsss");
		
		//Create the environment directory
		File envDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName);
		if(!envDir.exists()){
			// mkdirs creates any missing parents. Each deeper level below uses mkdir because its
			// parent already exists by then.
			envDir.mkdirs();
		}
		
		//Create the release code directory with in the environment directory
		File releaseDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone);
		if(!releaseDir.exists()){
			releaseDir.mkdir();
		}
		
		// Create the file name 
		File f =new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone+"//"
				          +"SummaryTestReport_"+DateTimeStamp+".xml");  //name the result file
		
		try{
			//Create transformer factory and use the identity transformer to save the document to file
			TransformerFactory tFactory =TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			DOMSource source = new DOMSource(resultsObj);
			StreamResult result = new StreamResult(f);
			transformer.transform(source,result);
		}catch(TransformerConfigurationException tce){
			System.out.println( "* Transformer Factory error");
			System.out.println(" " + tce.getMessage() );
			Throwable x = tce;
			// Print the wrapped cause when there is one, so the trace shows the underlying error
			// rather than the wrapper.
			if (tce.getException() != null){
				x = tce.getException();
			}
			x.printStackTrace();
		}catch(TransformerException te){
			System.out.println("* Transformation error");
			System.out.println( " " + te.getMessage() );
			Throwable x = te;
			if(te.getException() != null){
				x = te.getException();
			}
			x.printStackTrace();
		}
		
	}
	
	/**
	 * Description: Save the result XML Document object as a file named [TestCaseName]_[timestamp].xml
	 * in the environment / release code / test area / test suite directory.
	 * Param: Suffix (not used).
	 * Return Type - Void
	 */
	public void saveResutXMLObjAsFile(String Suffix){
		
		// Get the result date & time stamp
		String DateTimeStamp = Common.getDateTime("yyyyMMddHHmmsss");
		
		//Create the environment directory
		File envDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName);
		if(!envDir.exists()){
			envDir.mkdirs();
		}
		
		//Create the release code directory with in the environment directory
		File releaseDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone);
		if(!releaseDir.exists()){
			releaseDir.mkdir();
		}
		
		//Create the Test Area directory with in the release code directory
		File testAreaDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone+"//"+DDGlobal.SOAPUITestAreaName);
		if(!testAreaDir.exists()){
			testAreaDir.mkdir();
		}
		
		//Create the Test Suite directory with in the Test Area directory
		File testSuiteDir = new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone+"//"+DDGlobal.SOAPUITestAreaName+"//"+DDGlobal.SOAPUITestSuiteName);
		if(!testSuiteDir.exists()){
			testSuiteDir.mkdir();
		}
		
		// Create the file name 
		File f =new File(DDGlobal.SOAPUIProjectFileLocation+"//TestResults//"+DDGlobal.SOAPUILGEnvironmentName+"//"+DDGlobal.SOAPUILGTargetMileStone+"//"+DDGlobal.SOAPUITestAreaName+"//"+DDGlobal.SOAPUITestSuiteName+"//"
				          +DDGlobal.SOAPUITestCaseName+"_"+DateTimeStamp+".xml");  //name the result file
		
		try{
			//Create transformer factory and use the identity transformer to save the document to file
			TransformerFactory tFactory =TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			DOMSource source = new DOMSource(resultsObj);
			StreamResult result = new StreamResult(f);
			transformer.transform(source,result);
		}catch(TransformerConfigurationException tce){
			System.out.println( "* Transformer Factory error");
			System.out.println(" " + tce.getMessage() );
			Throwable x = tce;
			if (tce.getException() != null){
				x = tce.getException();
			}
			x.printStackTrace();
		}catch(TransformerException te){
			System.out.println("* Transformation error");
			System.out.println( " " + te.getMessage() );
			Throwable x = te;
			if(te.getException() != null){
				x = te.getException();
			}
			x.printStackTrace();
		}
		
	}

	


}
