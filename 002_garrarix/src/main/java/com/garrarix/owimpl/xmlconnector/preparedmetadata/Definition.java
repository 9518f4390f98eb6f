package com.garrarix.owimpl.xmlconnector.preparedmetadata;

/**
 *
 *  Definition acts ass an holder for the Constants used in all the classes
 *  in preparemetadata package
 */
public class Definition
{
  /**
   * Subclasses share these schema keywords. ALL holds "sequence", not "all". NAMESPACE is computed
   * once when the class loads, so NAMESPACE + STRING yields a prefixed type name. isOldInterface
   * is a mutable public static, so changing it affects every error schema generated afterwards.
   */
  private static final String COPYRIGHT = "Copyright (c) 2001-2002 Example Vendor";
  /**
   * Holds the String constant "string" used in XML-Schema
   */
  protected static final String STRING = "string";
    
  /**
   * Holds the String constant "dateTime" used in XML-Schema
   */
  protected static final String DATE_TYPE = "dateTime"; 
  /**
   * Holds the String constant "integer" used in XML-Schema
   */
  protected static final String INTEGER_TYPE = "integer"; 
 
  /**
   * Holds the String constant "decimal" used in XML-Schema
   */
  protected static final String DECIMAL_TYPE = "decimal";

  /**
   * Holds the String constant "base64Binary" used in XML-Schema
   */
  protected static final String BIN_BASE_TYPE = "base64Binary";
  
  /**
   * Holds the String constant "anyType" used in XML-Schema
   */
  protected static final String XML_NODE_TYPE = "anyType";
    
  /**
   * Holds the String constant "minOccurs" used in XML-Schema
   */
  protected static final String MIN = "minOccurs";

  /**
   * Holds the String constant "maxOccurs" used in XML-Schema
   */
  protected static final String MAX = "maxOccurs";

  /**
   * Holds the String constant "name" used in XML-Schema
   */
  protected static final String NAME = "name";

  /**
   * Holds the String constant "type" used in XML-Schema
   */
  protected static final String TYPE = "type";

  /**
   * Holds the String constant "0" used in XML-Schema
   */
  protected static final String ZERO = "0";

  /**
   * Holds the String constant "1" used in XML-Schema
   */
  protected static final String MANDATORY = "1";
  
  /**
   * Holds the String constant "unbounded" used in XML-Schema
   */
  protected static final String INFINITY = "unbounded";
  
  /**
   * Holds the String constant "choice" used in XML-Schema
   */
  protected static final String CHOICE = "choice";
  
  /**
   * Holds the String constant "sequence" used in XML-Schema
   */
  protected static final String ALL = "sequence"; 

  /**
   * Holds the String constant "isReadOnly" used in XML-Schema
   */
  protected static final String IS_READ_ONLY = "isReadOnly"; 

  /**
   * Holds the String constant "xmlDataType" used in XML-Schema
   */
  protected static final String IS_XML_DATA = "xmlDataType"; 

  /**
   * Holds the String constant for NameSpace prefix followed by ":".
   * @see 	com.garrarix.owimpl.xmlconnector.preparedmetadata.SchemaStructure
   */
  protected static final String NAMESPACE = SchemaStructure.getNameSpace() + ":";
	
  /**
   * Holds the String constant "use" used in XML-Schema
   */
  protected static final String USE = "use";
  
  /**
   * Holds the String constant "optional" used in XML-Schema
   */
  protected static final String ATTRIBUTE_VALUE = "optional";
  
  /**
   * when true the error schema uses "Field" instead of "errorFieldName"
   */
  public static boolean isOldInterface = false;

}
