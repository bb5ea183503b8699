/*
 * Holds the shared, mutable state of a test-automation run as public static fields: run-mode
 * switches, SOAP UI project settings, database and file-share locations, web-service request and
 * response contents, and many values captured while a scenario runs (policy, quote, schedule,
 * contact, defect and session data). Any code can read or overwrite these fields directly, so a
 * value stays in place across steps until something reassigns it. The only behaviour is connectDB,
 * which first parses GSSMConnectionString into dbserverip and dbName, then loads dbdriver and
 * opens a JDBC connection into conn; GSSMConnectionString must be set before it is called.
 */
package com.zenlara;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.Document;



/**
 * Declared final and holds only static members, so all state lives on the class and no instance
 * carries any of it.
 */
public final class DDGlobal {
	
	
	
	
	
	// Set True if want to execute A test scenario 
	
	 
	 public static String runAllTestCasesSelectedInModularTestData="FALSE";
	 /**
	  * The run-mode switches are held as the text "TRUE" or "FALSE" rather than as booleans, so
	  * readers must compare strings; as initialised, only the given-test-case-of-given-suite mode
	  * is on.
	  */
	 public static String runAllTestCasesOfGivenTestSuite="FALSE";
	 public static String runGivenTestCaseOfGivenTestSuite="TRUE";
	 
	/**
	 * The milestone and environment names start with the same text; they are independent fields,
	 * so changing one does not change the other.
	 */
	public static String SOAPUILGTargetMileStone="Select_3.0.10_LGNQA_RC2";
	public static String SOAPUILGEnvironmentName="Select_3.0.10_LGNQA_RC2";
	public static String SOAPUIProjectFileName="sampletest.xml";
	public static String SOAPUIProjectFileLocation="c://soapuiprojects";
	public static String SOAPUITestAreaName="";
	public static String SOAPUITestSuiteName="";
	public static String SOAPUITestCaseName="";
	public static String SOAPUIPropertiesFileName="";
	/**
	 * Created when the class loads, so callers can load or read properties without a null check.
	 */
	public static Properties SOAPUIProjectProperties=new Properties();
	
	/**
	 * Both file-server paths stay null until some caller assigns them.
	 */
	public static String ServerFileSharePath = null;
	public static String FileServerPath=null;
	
	 /**
	  * Set only by connectDB; if the connection attempt throws SQLException it keeps its previous
	  * value, null before any successful call.
	  */
	 public static Connection conn=null;
	 /**
	  * dbserverip and dbName are overwritten by connectDB from GSSMConnectionString, while
	  * dbserverport keeps its default unless set elsewhere; userName is read from the JVM's
	  * user.name property once, when the class loads.
	  */
	 public static String dbserverip="dbserver.example", dbserverport="1433",  dbName, 
	 		dtName="SOAPMainSystemDriver", dtColumnName, ServicesURL="http://services.example:82/LGNightly/TechnologyFrameworksWeb", AppServerFQDN, EnvironmentName, 
	 		ImportFilesPath, ExportFilesPath
					,  userName=System.getProperty("user.name"),WebServiceName, 
					WebServiceOperation, WSresponseContent, WSrequestContent;
	 
	 public static String dbdriver="com.microsoft.sqlserver.jdbc.SQLServerDriver";
	 /**
	  * connectDB joins these as prefix + "://" + host + ":" + port + ";" + the integrated-security
	  * option + ";database=" + name.
	  */
	 public static String jdbcservertype="jdbc:sqlserver";
	 public static String dbIntegratedsecurity="IntegratedSecurity=true";  //If We use Intergrated Security We Donot need to mention user id and Password
	 /**
	  * Both maps start empty and are shared by every caller, so entries from one request stay
	  * until removed or replaced.
	  */
	 public static HashMap<String,String> WSrequestContents= new HashMap<String,String>();
	 public static HashMap<String,String> WSrequestContentsTemplate= new HashMap<String,String>();
	 /**
	  * Null until a caller stores a parsed request document.
	  */
	 public static Document WSrequestXMLobject;
	 public static String WSresponseTime, WSSamplerequestContent;
	 public static HashMap<String,String> WSSampleRequestXMLs= new HashMap<String,String>();
	 	public static String role = "sysadmin";
		
		// Variables for UI 
		public static String HttpHeaderName = "";
		public static String HttpHeaderValue	= "";
		public static String AutomationTool	= "SELENIUM";
		/**
		 * Held as a string; nothing here interprets the value.
		 */
		public static String browserSwitchFlag = "254";
		public static String IEBrowserVersion="11.0";
		

		 /**
		  * Shared result set, null until assigned; whoever fills it also owns closing it.
		  */
		 public static ResultSet ds;
		 /**
		  * Defaults to the local XML source, one of the three values of DBType.
		  */
		 public static DBType dbtype=DBType.LOCALXML;
	 public static String connectionString;
	 public static String GSSMConnectionString;
	 public static String DB2ConnectionString;
	 
	 /**
	  * Three data sources a run can use: a local XML file, a local database or a remote database.
	  */
	 public enum DBType{LOCALXML,LOCALDB,REMOTEDB};

	/**
	 * resultsLogPath uses doubled forward slashes, while LogFileWithFullPath uses Java escapes
	 * where each "\\\\" yields two backslash characters, giving a network path that ends in a
	 * separator so a file name can be appended.
	 */
	public static String resultsLogPath = "//fileserver.example//Testers//QTP Automation//Automated Test Results";
	public static String LogFileWithFullPath="\\\\fileserver.example\\Testers\\Automation\\AutomationDEVLogs\\";
	
	/**
	 * Shared name-value stores that start empty; any step may add or replace entries, so keys must
	 * be unique across the run.
	 */
	public static HashMap<String, String> GlobalVariablesStore= new HashMap<String, String>();
	public static  HashMap<String, String> AutomationElementProperties= new HashMap<String, String>();
	public static  HashMap<String, String> XGridTableAllValuesRowGlobal= new HashMap<String, String>();
	public static  HashMap<String, String> GenericErrorTableAllValuesRowGlobal= new HashMap<String, String>();
	
	public static String xmlFilePath = "\\\\fileserver.example\\Testers\\Automation\\AutomationDEVLogs\\abc.xml";
	/**
	 * The default table name differs from dtName, so the two fields are not interchangeable.
	 */
	public static String CurrentDBTable = "MainSystemDriver";
	
	public static String Application="";
    public static String ApplicationURL="";
    public static String scenario="";
    public static String HierarchyParentId="";
    public static String AutomationElementIdentifierType="";
    public static String AutomationElementIdentifierValue="";
    public static String Automation="";
    /**
     * Initialised to false; the other Boolean fields start null, and unboxing one of them before
     * assignment throws NullPointerException.
     */
    public static Boolean documentCheckFlag=false;
	
	
	
				//############ SQL SERVER ACCESS VARIABLES #############//
	public static String TestManagement_Database="Test_Manager";
	public static String TestData_Database="AutomateUI";
	
	/**
	 * All three servers start with the same host; each can be reassigned on its own.
	 */
	public static String DatabaseServer="dbserver.example";
	public static String DatabaseServer_AU="dbserver.example";
	public static String DatabaseServer_UK="dbserver.example";
	/**
	 * Kept as text because it is only concatenated into the connection strings below.
	 */
	public static String DatabaseConnectionTimeOut = "120";
	

	/**
	 * Built once, when the class loads, from the current DatabaseServer, database name and
	 * timeout, for example "Server=<server>;Trusted_Connection=Yes;DATABASE=Test_Manager;Connect
	 * Timeout=120;MultipleActiveResultSets=True;"; reassigning those fields later does not rebuild
	 * this string. Its layout puts the server in the first part and the database in the third, the
	 * order split_GSSMConnectionString reads.
	 */
	public static String SQLServerconnectionStringTM=("Server="+ DatabaseServer + ";" + "Trusted_Connection=Yes;" + "DATABASE="+ TestManagement_Database +";Connect Timeout=" + DatabaseConnectionTimeOut + ";" + "MultipleActiveResultSets=True;");
	public static String SQLServerconnectionStringTD=("Server="+ DatabaseServer + ";" + "Trusted_Connection=Yes;" + "DATABASE="+ TestData_Database +";Connect Timeout=" + DatabaseConnectionTimeOut + ";" + "MultipleActiveResultSets=True;");
	/**
	 * Raw list left null until a caller creates it.
	 */
	public static ArrayList columnNames = null;
	public static Boolean overNightRunFlag;
	
	public static String integrateConStr;
	
		public static String screenshotsLocalPath;
		
		/**
		 * The fields from here down start null and hold values captured or chosen during a
		 * scenario's steps, so a reader must expect null until an earlier step has written the
		 * value.
		 */
		public static String stepID;
		public static String scenarioNumber;
		public static String stepNumber;
		public static String masterStepNumber;
		public static String activityNumber;
		public static String forename;
		public static String surname;
		public static String suffix;
		public static String fullName;
		public static String displayName;
		public static String personIdentity;
		public static String personIdentity2;
		public static String personIdentity3;
		public static String personIdentity4;
		public static String policyIdentity;
		public static String policyNumber;
		public static String policyUniqueReference;
		public static String policyReference;
		public static String policyPositionIdentity;
		public static String policyPositionId;
		public static String OriginalPolicyPositionId;
		public static String OriginalQuoteId;
		public static String OriginalQuoteVariationId;
		public static String objectIdentity;
		public static String internalPolicyReference;
		public static String externalPolicyReference;
		public static String componentIdentity;
		/**
		 * One identity per component type, so each component's value can be kept at the same time
		 * instead of sharing componentIdentity.
		 */
		public static String componentIdentity4LG_PolicyHeaderComponent;
		public static String componentIdentity4LG_PropertyComponent;
		public static String componentIdentity4LG_HouseholdCoverComponent;
		public static String componentIdentity4LG_BuildingsComponent;
		public static String componentIdentity4LG_ContentsComponent;
		public static String componentIdentity4LG_BuildingsExtendedComponent;
		public static String componentIdentity4LG_ContentsExtendedComponent;
		public static String componentIdentity4LG_HomeEmergencyComponent;
		public static String componentIdentity4LG_FamilyLegalProtectionComponent;
		public static String componentIdentity4LG_MoneyOutsideHomeComponent;
		public static String componentIdentity4LG_InterestedPartyListComponent;
		public static String componentIdentity4LG_InterestPartyItem;
		public static String componentIdentity4LG_NameItem;
		public static String componentIdentity4LG_PedalCyclesList;
		public static String componentIdentity4LG_SpecifiedItem;
		public static String componentIdentity4LG_SpecifiedPossessionsList;
		public static String componentIdentity4LG_HighRiskItem;
		public static String componentIdentity4LG_UnspecifiedPossessionsComponent;
		public static String componentIdentity4LG_ConvictionsComponent;
		public static String quoteVariationId;
		public static String variationNumber;
		public static String quoteId;
		public static String policyURN;
		public static String bankAccountIdentity;
		public static String cardAccountIdentity;
		public static String addressIdentity;
		public static String emailIdentity;
		public static String bankAccountIdentity2;
		public static String cardAccountIdentity2;
		public static String addressIdentity2;
		public static String emailIdentity2;
		public static String bankAccountIdentity3;
		public static String cardAccountIdentity3;
		public static String addressIdentity3;
		public static String emailIdentity3;
		public static String inceptionDate;
		public static String expiryDate;
		public static String attachmentName;
		public static String paymentMethod;
		public static String paymentPlanName;
		public static String paymentPlanId;
		public static String paymentPlanIdentity;
		public static String calculatedPremium;
		public static String proRataPremium;
		public static String taxAmount;
		public static String payableAmount;
		public static String mandateFilePaymentReference;
		/**
		 * Integer wrappers like this one start null, not zero, so arithmetic on them before
		 * assignment throws NullPointerException.
		 */
		public static Integer contactCounter;
		public static String expectedValue;
		public static String effectiveDate;
		public static String NBeffectiveDate;
		public static String NBAeffectiveDate;
		public static String MTAeffectiveDate;
		public static String MTAeffectiveDate2;
		public static String MTAeffectiveDate3;
		public static String AnnualDueDate;
		/**
		 * Twelve due dates numbered 01 to 12, one field per monthly instalment.
		 */
		public static String MonthlyInstalment01DueDate;
		public static String MonthlyInstalment02DueDate;
		public static String MonthlyInstalment03DueDate;
		public static String MonthlyInstalment04DueDate;
		public static String MonthlyInstalment05DueDate;
		public static String MonthlyInstalment06DueDate;
		public static String MonthlyInstalment07DueDate;
		public static String MonthlyInstalment08DueDate;
		public static String MonthlyInstalment09DueDate;
		public static String MonthlyInstalment10DueDate;
		public static String MonthlyInstalment11DueDate;
		public static String MonthlyInstalment12DueDate;
		public static String scheduleIdentity;
		/**
		 * The first schedule entry has no numeric suffix; the following eleven are numbered 02 to
		 * 12.
		 */
		public static String ScheduleEntryIdentity;
		public static String ScheduleEntryIdentity02;
		public static String ScheduleEntryIdentity03;
		public static String ScheduleEntryIdentity04;
		public static String ScheduleEntryIdentity05;
		public static String ScheduleEntryIdentity06;
		public static String ScheduleEntryIdentity07;
		public static String ScheduleEntryIdentity08;
		public static String ScheduleEntryIdentity09;
		public static String ScheduleEntryIdentity10;
		public static String ScheduleEntryIdentity11;
		public static String ScheduleEntryIdentity12;
		public static String preferredCollectionDate;
		public static String entryDate;
		public static String baseContractAmount;
		public static String charges;
		public static String chargesTax;
		public static String commission;
		public static String commissionTax;
		public static String installmentCharge;
		public static String planCharges;
		public static String taxes;
		public static String dueDate;
		public static String amountPayable;
		public static String taxOnComm;
		public static String policyPositionType;
		public static String positionShortName;	
		public static String positionBusinessName;		
		public static String positionFromDate;		
		public static String positionToDate;		
		public static String positionStatus;		
		public static String premiumAmount;		
		public static String commissionAmount;
		public static String commissionTaxAmount;		
		public static String chargesAmount;	
		public static String chargesTaxAmount;
		public static String paymentReferenceNumber;	
		public static String receiptedAmount;
		public static String receiptedAmountInDecimals;
		public static String expectedValueTranslated;
		/**
		 * Defect tracking uses parallel fields for known and resolved defects: a Boolean flag that
		 * starts null, plus comments, expected, actual and list text.
		 */
		public static Boolean isDefect;
		public static String defectID;
		public static String defectTempValue;
		public static String defectTempTranslatedValue;
		public static String translationType;
		public static String objectEnabledState;
		public static String reporterValueStr;
		public static Boolean resolvedDefectStatusExists;
		public static String resolvedDefectComments;
		public static String resolvedDefectExpected;
		public static String resolvedDefectActual;	
		public static String resolvedDefectsList;
		public static Boolean knownDefectStatusExists;
		public static String knownDefectComments;
		public static String knownDefectExpected;
		public static String knownDefectActual;	
		public static String knownDefectsList;
		public static String accountDescription;
		public static Integer envID;
		public static Integer clientID;
		public static String envName;
		public static String envPath;
		public static Integer locale;
		public static String localeStr;
		public static String localeResource;
		public static String taxRate;
		public static String commTaxRate;
		public static Integer hostID;
		public static String hostName;
		public static String applicationPath;
		public static Boolean isNewUI;
		public static String runName;
		public static String runStart;
		public static String listboxIntegerType; 
		public static Boolean searchRetrieve;
		public static String terminateInitialised;
		public static String terminateReason;
		public static Boolean newHomePageUI;
		
		public static Integer systemPrecision;
		public static String regressionRun;
		public static Integer updateCoverage;
		public static Integer parentID; 
		public static String reporterFailureList;
		public static String DDCoreExceptionsLogPath;
		public static String password;
		public static Object addressStr;
		public static String secondUserName;
		public static String componentName;
		public static Integer contactID;
		public static String contactName;
		public static String contactSearchName;
		public static String contactSearchAddress;
		public static String contactAddress;
		public static String contactType;
		public static Integer secondContactID;
		public static String secondContactName;
		public static String secondContactAddress;
		public static String secondContactSearchName;
		public static String policyInception;
		public static String facNumber;
		public static String taxID;
		public static String secondPolicyURN;
		public static String bulkClaimURN;
		public static String claimURN;
		public static String expandRowFlag;
		public static String childSearchFlag;
		public static Integer parentNumber;
		public static String feeTableName;
		public static String skillProfileName;
		public static Boolean scrollFlag;
		public static String paymentPlan;
		public static String taskName;
		public static String resourceCode;
		public static String ARN; 
		public static String BSBCode;
		public static String receiptURN;
		public static String chequeNumber;	
		public static String requisitionURN;
		public static String paymentRunURN;
		public static String treatyContractURN;
		public static String treatyContractDescription;
		public static String treatyCoverageName;
		public static String accumulationNumber;
		public static String centerLeft;
		public static String resourceCategoryName;
		public static String rejectionOverdueProfileName;	
		public static String workingDayCalendarName;
		public static String workingDayCalendarURN;
		public static String BUProfileName;
		public static String programDescription;
		public static String productDescription;
		public static String chargeTax;	
		public static String commonSelectionURN;
		public static String accessProfileName;
		public static String referenceID;
		
		public static String JournalURN;
		public static String directDebitURN;
		public static String directCreditURN;
		public static String primarytaxRate;
		public static String secondarytaxRate;
		public static String tertiarytaxRate;
		public static String SessionCheckerPath;
		public static String sessionID;
		public static String currentSessionID;
		public static String sessionURL;
		public static Integer windowDepth;
		public static String CurrentPageURL;
		public static Boolean TransverseTableFlag;
		public static String TimeStamp;
		
		/**
		 * The only Integer here given a starting value; the other scenario fields stay null until
		 * set.
		 */
		public static Integer scenarioID = 111;
		public static String scheduleID;
		public static String scheduledBy;
		public static Integer initialRunStatus;
		public static String scenarioName;
		public static String suiteReference;
	
		public static String DDStepNumber;
		public static String ElementName;
		public static String ActivityAction;
		public static String ContextMenuParentAutomationId;
		
	
		/**
		 * Does nothing, because every field is static and needs no per-instance setup.
		 */
		public DDGlobal()
		{
			
			 // do nothing
		
		}
		

		
		/**
		 * Throws ClassNotFoundException if the driver class cannot be loaded; a SQLException is
		 * caught and only printed, so callers must check conn themselves. A null
		 * GSSMConnectionString makes the first step throw NullPointerException before any
		 * connection is tried.
		 */
		public static void connectDB() throws ClassNotFoundException{
        	// Must run first because it sets dbserverip and dbName, which the URL below is built
        	// from.
        	split_GSSMConnectionString(GSSMConnectionString);    
        	
        	try{
        		// Loads the driver class named in dbdriver so DriverManager can find a driver for
        		// the "jdbc:sqlserver" URL.
        		Class.forName(dbdriver);
        		conn = DriverManager.getConnection(jdbcservertype+"://"+dbserverip+":"+dbserverport+";"+dbIntegratedsecurity + 
        				";" + "database=" + dbName);
        	}
        	catch (SQLException s) {
        		// Only this message is printed; the exception details are dropped and conn is left
        		// unchanged.
        		System.out.println("SQLException Occured: Please check the DB Connection Properties ");
        	}
		}
		

		// Takes the server from the first and the database from the third "key=value" part
		private static void split_GSSMConnectionString(String ConnectionString){

	        // Parts are taken by position, not by key, so the string needs at least three
	        // ";"-separated parts or indexing throws ArrayIndexOutOfBoundsException; the second
	        // part is ignored.
	        String[] ConString = ConnectionString.split(";");
	        String[] DBserver = ConString[0].split("=");
	        // Keeps only the text between the first and second "=", so a part with no "=" throws
	        // ArrayIndexOutOfBoundsException and a value that itself contains "=" is cut short.
	        dbserverip = DBserver[1];
	        String[] DBArray = ConString[2].split("=");
	        // The third part's value becomes the database name whatever its key is, so reordering
	        // the parts silently picks the wrong value.
	        dbName = DBArray[1];

		}
	    
}
