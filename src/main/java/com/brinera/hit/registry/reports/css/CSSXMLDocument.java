/*
 * Loads the CSSConfig XML file from the registry's shared-services component, parses it once into
 * a DOM tree in the constructor, and answers configuration questions from that tree. Simple
 * settings such as hub location, SSO mode and keystore timeout are looked up on first request and
 * then kept in string fields. Provider entries under spi/provider become LDAP, MSAD, database or
 * native DTOs, kept in a map keyed by provider name. All lookups go through private helpers that
 * find elements and read trimmed text or attributes. When a node is missing, these helpers return
 * an empty string, an empty array or null rather than throwing. The searchOrder section gives each
 * provider its 1-based rank.
 */
package com.brinera.hit.registry.reports.css;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.reports.css.dto.AdDTO;
import com.brinera.hit.registry.reports.css.dto.DbDTO;
import com.brinera.hit.registry.reports.css.dto.LdapDTO;
import com.brinera.hit.registry.reports.css.dto.NativeDTO;
import com.brinera.hit.registry.reports.css.dto.ProviderDTO;
import com.brinera.hit.registry.utils.XMLParser;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This does xml parsing of the CSSConfig document from the registry and
 * gets all the providers and related infomation.
 * It caches the providerDTOs once they are built.
 */

public class CSSXMLDocument implements CSSXMLDocumentIF
{
  /**
   * Parsed tree, set once by parseDocument; the Document-based lookups search all of it in
   * document order, not only the root's children.
   */
  private Document   cssXMLDocument       = null;

  /**
   * Root element of the tree; the searchOrder and spi sections are looked up beneath it through
   * the parent-name matching helper.
   */
  private Element    cssRootElement       = null;

  /**
   * Holds the raw text of delegatedUserManagement/enabled. Like the other string fields below, a
   * null or empty value means not yet read, so a missing element is looked up again on every call.
   */
  private String     delegatedModeEnabled = null;

  private String     hubLocation          = null;

  private String     hubDirPort           = null;

  private String     keyStoreTimeOut      = null;

  private String     groupsCacheRefresh   = null;

  private String     securityAgentName    = null;

  private String     ssoMode              = null;

  private String     ssoValue             = null;
  
  private String     authenticationModule = null;

  /**
   * Built provider DTOs keyed by the name as passed to getProvider; filled lazily and never
   * cleared, so each instance keeps serving the tree parsed at construction.
   */
  private Map<String,ProviderDTO> allProvidersDTO      =new HashMap<String,ProviderDTO>();

  /**
   * Reads and parses the file eagerly so every getter works against a ready tree. Any failure,
   * including the missing-stream exception thrown inside the try, is caught and rethrown as a new
   * RegistryException with the config-file key and the cause attached.
   */
  public CSSXMLDocument() throws RegistryException
  {
    try {
      Registry registry=new Registry();
      Component component=(Component)registry.lookupWithException(SHARED_SERVICES);
      InputStream is=component.getFileContent("CSSConfig");
      
      if(is==null) {
        throw new RegistryException(RegistryMessageKeys.CSS_CONFIG_FILE_ERROR);
      }
      parseDocument(is);
    }catch(Exception e) {
      throw new RegistryException(RegistryMessageKeys.CSS_CONFIG_FILE_ERROR,e);
    }
  }

  /**
   * Parse the document
   * @param is InputStream of file
   * @throws RegistryException
   */
  private void parseDocument(InputStream is) throws RegistryException
  {
    // The root element is taken right after parsing, because searchOrder and spi lookups start
    // from it and would fail on a null root.
    XMLParser cssXMLParser=new XMLParser();
    cssXMLDocument=cssXMLParser.parse(is);
    cssRootElement=cssXMLDocument.getDocumentElement();
  }

  /**
   * gets hub location
   */
  public String getHubLocation()
  {
    // Reads the location attribute of the first hub element anywhere in the document; a missing
    // element or attribute yields an empty string, which is fetched again on the next call.
    if(hubLocation==null || hubLocation.equals("")) {

      Element element=getElementByName(cssXMLDocument,"hub");
      hubLocation=getAttribute(element,"location");
    }

    return(hubLocation);
  }

  /**
   * gets the hub directory port
   */
  public String getHubDirPort()
  {

    if(hubDirPort==null || hubDirPort.equals("")) {

      Element hubElement=getElementByName(cssXMLDocument,"hub");

      // dirPort is accepted only where its parent has the same tag name as hub; its trimmed text
      // becomes the port string.
      Element element=getElementByName(hubElement,"dirPort");
      hubDirPort=getText(element);
    }

    return(hubDirPort);
  }

  /**
   * Check if delegated amdin mode is enabled
   */
  public boolean isDelegatedModeEnabled()
  {

    if(delegatedModeEnabled==null || delegatedModeEnabled.equals("")) {

      Element delegatedElement=getElementByName(cssXMLDocument,
          "delegatedUserManagement");

      Element element=getElementByName(delegatedElement,"enabled");
      delegatedModeEnabled=getText(element);
    }

    // Only the text true in any letter case gives true; for example TRUE gives true, while yes or
    // the empty string from a missing element gives false.
    Boolean bObj=new Boolean(delegatedModeEnabled);
    return(bObj.booleanValue());
  }

  /**
   * Keystore timeout
   */
  public String getKeyStoreTimeOut()
  {

    // The keystore element is found anywhere in the document, then its timeout child; an absent
    // path leaves an empty string that is read again next time.
    if(keyStoreTimeOut==null || keyStoreTimeOut.equals("")) {

      Element keyStoreElement=getElementByName(cssXMLDocument,"keystore");

      Element element=getElementByName(keyStoreElement,"timeout");
      keyStoreTimeOut=getText(element);
    }

    return(keyStoreTimeOut);
  }

  public String getGroupsCacheRefresh()
  {

    if(groupsCacheRefresh==null || groupsCacheRefresh.equals("")) {
      Element groupsCacheRefreshElement=getElementByName(cssXMLDocument,"groupsCacheRefreshInterval");

      // Unlike the other getters, this one leaves the field null when the element is absent, so
      // callers can receive null rather than an empty string.
      if(groupsCacheRefreshElement!=null) {
        groupsCacheRefresh=getText(groupsCacheRefreshElement);
      }
    }

    return(groupsCacheRefresh);
  }

  /**
   * gets security agent name
   */
  public String getSecurityAgentName()
  {

    if(securityAgentName==null || securityAgentName.equals("")) {

      Element securityAgentElement=getElementByName(cssXMLDocument,
          "securityAgent");
      // The agent name comes from the name attribute of the first securityAgent element; the SSO
      // getters below read child elements of that same element.
      securityAgentName=getAttribute(securityAgentElement,"name");
    }

    return(securityAgentName);
  }

  /**
   * gets sso mode
   */
  public String getSsoMode()
  {

    if(ssoMode==null || ssoMode.equals("")) {

      Element securityAgentElement=getElementByName(cssXMLDocument,
          "securityAgent");

      Element element=getElementByName(securityAgentElement,"ssoMode");
      // Trimmed text of securityAgent/ssoMode, empty when either element is missing.
      ssoMode=getText(element);
    }

    return(ssoMode);
  }

  /**
   * gets sso module value
   */
  public String getSsoValue()
  {

    if(ssoValue==null || ssoValue.equals("")) {

      Element securityAgentElement=getElementByName(cssXMLDocument,
          "securityAgent");

      Element element=getElementByName(securityAgentElement,"ssoValue");
      ssoValue=getText(element);
    }

    return(ssoValue);
  }

  /**
   * Get the authentication module value from xml doc
   * @return moduleName
   */
  public String getAuthenticationModule()
  {
    if(authenticationModule==null || authenticationModule.equals(""))
    {
      // The customModules element is searched document-wide; authenticateModule must then sit
      // under an element of that name.
      Element customModuleElement=getElementByName(cssXMLDocument,"customModules");
      Element element=getElementByName(customModuleElement,"authenticateModule");
      authenticationModule=getText(element);
    }
    return authenticationModule;
  }
  
  /**
   * gets given provider dto object
   *
   * provider type can be ldap, msad, db or native and it is case insensitive
   *
   * @return ProviderDTO object (LdapDTO or AdDTO or DbDTO or NativeDTO)
   */
  public ProviderDTO getProvider(String providerName,String providerType)
  {
    // The directory element is resolved before the cache is checked, so it is looked up even on a
    // cache hit. Type matching is case-insensitive, and an unknown type skips every branch and
    // returns null.
    ProviderDTO providerDTO=null;
    Element directoryElement=getDirectoryElement(providerName,providerType);

    if(providerType.equalsIgnoreCase("ldap")) {
      // The cache is keyed by name only and a hit is cast to the type's DTO class, so each
      // provider name is expected to be used with a single type.
      providerDTO=(LdapDTO)allProvidersDTO.get(providerName);
      if(providerDTO==null) {
        providerDTO=getLDAPProvider(directoryElement,providerName);
        allProvidersDTO.put(providerName,providerDTO);
      }
    }
    else if (providerType.equalsIgnoreCase("msad")) {
      providerDTO=(AdDTO)allProvidersDTO.get(providerName);
      if(providerDTO==null) {
        providerDTO=getMSADProvider(directoryElement,providerName);
        allProvidersDTO.put(providerName,providerDTO);
      }
    }
    else if(providerType.equalsIgnoreCase("db")) {
      providerDTO=(DbDTO)allProvidersDTO.get(providerName);
      if(providerDTO==null) {
        providerDTO=getDBProvider(directoryElement,providerName);
        // Only this branch guards the put, because getDBProvider returns null when no known vendor
        // element exists; such a provider is rebuilt on each later call.
        if(providerDTO!=null) allProvidersDTO.put(providerName,providerDTO);
      }
    }
    else if(providerType.equalsIgnoreCase("native")) {
      providerDTO=(NativeDTO)allProvidersDTO.get(providerName);
      if(providerDTO==null) {
        providerDTO=getNativeProviderDTO(directoryElement,providerName);
        allProvidersDTO.put(providerName,providerDTO);
      }
    }

    return(providerDTO);
  }

  /**
   * Check for given provider existance
   * @param providerName
   * @param providerType
   * @return true if provider exists
   */
  public boolean isProviderExists(String providerName,String providerType)
  {
    boolean isProviderExists = false;
    // The name Native Directory, in any letter case, counts as present without consulting the XML,
    // whatever type is passed.
    if(providerName.equalsIgnoreCase("Native Directory"))
    {
      isProviderExists=true;
      return isProviderExists;
    }
    // The single type is wrapped in an array to reuse the multi-type lookup; a match needs the
    // lowercased type as tag name and a case-insensitive name attribute match.
    Element directoryElement = getDirectoryElement(providerName,new String[]{providerType});
    if(directoryElement!=null) isProviderExists=true;
    return isProviderExists;
  }

  /**
   *  Gets all available providers map.
   *  provider can be either ldap, msad, db or native
   *  key(Provider mane) ,value(provider dto object)
   */
  public Map<String,ProviderDTO> getAllProviders() throws RegistryException
  {
    Map<String,ProviderDTO> providersMap = new HashMap<String,ProviderDTO>();
    ProviderDTO providerDto=null;
    String providerName=null;
    String providerType=null;
    
    // Unlike getAllProvidersBasicList, a missing spi/provider section is treated as an error here.
    Element providerElement=getProviderElement();
    if(providerElement==null)
      throw new RegistryException(RegistryMessageKeys.CSS_CONFIG_MISSING_DIR_CONFIG);
    
    NodeList providerList=providerElement.getChildNodes();
    for(int i=0; i<providerList.getLength(); i++)
    {
      Node node=providerList.item(i);
      // The node-type check skips whitespace text and comment children; each remaining child's tag
      // is taken as its provider type and its name attribute as its key.
      if(node.getNodeType()==Node.ELEMENT_NODE)
      {
        Element element= (Element) node;
        providerType = element.getNodeName();
        providerName = getAttribute(element,"name");
        providerDto=getProvider(providerName,providerType);
        // Types getProvider does not know, and database entries without a vendor element, come
        // back null and are left out; a repeated name keeps the DTO put last.
        if(providerDto!=null) providersMap.put(providerName,providerDto);
      }
    }

    return(providersMap);
  }

  /**
   * Gets basic provider dto information only
   */
  private ProviderDTO getBasicProviderDTO(String providerName,String providerType)
  {
    ProviderDTO providerDto=null;
    // Only the four known types produce a DTO. The type is stored uppercased, so msad becomes
    // MSAD, whereas the full DTOs built by getProvider store it in lowercase.
    if(providerType.equalsIgnoreCase("ldap") || providerType.equalsIgnoreCase("msad")||providerType.equalsIgnoreCase("db") || providerType.equalsIgnoreCase("native"))
    {
        providerDto=new ProviderDTO();
        providerDto.setStrProviderName(providerName);
        providerDto.setStrProviderType(providerType.toUpperCase());
        providerDto.setSrchOrder(getSearchOrderLevel(providerName));
    }

    return providerDto;
  }



  /**
   *  Following method get all basic providers information.
   *  @return an arraylist of basic ProviderDTO objects
   */
  public ArrayList<ProviderDTO> getAllProvidersBasicList()
  {
    ArrayList<ProviderDTO> providersList = new ArrayList<ProviderDTO>();
    ProviderDTO providerDto=null;
    String providerName=null;
    String providerType=null;

    Element providerElement=getProviderElement();
    // A missing provider section yields an empty list instead of an exception.
    if(providerElement==null) return providersList;
    NodeList providerList=providerElement.getChildNodes();
    for(int i=0; i<providerList.getLength(); i++)
    {
      Node node=providerList.item(i);
      if(node.getNodeType()==Node.ELEMENT_NODE)
      {
        Element element= (Element) node;
        providerType = element.getNodeName();
        providerName = getAttribute(element,"name");
        providerDto=getBasicProviderDTO(providerName,providerType);
        // The list keeps the document order of the provider children.
        if(providerDto!=null) providersList.add(providerDto);
      }
    }

    return providersList;

  }

  /**
   * Gets all search order providers list
   *
   * left to right ie, leftmost provider order is 1,next one to that is 2 and so on.
   * @return search order provider list. leftmost is 1st element in array...
   */
  public String[] getSearhOrderProviderNames()
  {
    // Returns the trimmed text of every el descendant in document order, or an empty array when
    // searchOrder is absent or has no entries.
    Element searchOrderElement=getElementByName(cssRootElement,"searchOrder");
    return(getAllChildText(searchOrderElement,"el"));
  }

  /**
   * get the search order level for given provider
   */
  public int getSearchOrderLevel(String providerName)
  {
    // Returns the 1-based position of the first el whose trimmed text equals the name exactly and
    // case-sensitively, or -1 if none does. With el values Native Directory then corpLdap,
    // corpLdap gives 2 and CorpLdap gives -1.
    int iSrchOrdr=-1;

    Element searchOrderElement=getElementByName(cssRootElement,"searchOrder");
    // getElementsByTagName searches all descendants, so el entries nested deeper still count
    // toward the positions.
    NodeList nodeList=searchOrderElement.getElementsByTagName("el");
    for(int i=0; i<nodeList.getLength(); i++) {
      Element element=(Element)nodeList.item(i);
      String value=getText(element);
      if(value!=null && value.equals(providerName)) {
        iSrchOrdr=i+1;
        break;
     }
    }

    return(iSrchOrdr);
  }

/***************** private methods here *****************/
/**
   * Helper method. Tries to get Element refrence for direct given child name
   * @param parentElement
   * @param childName
   * @return
   */
  private Element getElementByName(Element parentElement,String childName)
  {
    Element childElement=null;
    Element localElement=null;
    NodeList nodeList=null;

    // Takes the first descendant named childName whose parent has the same tag name as
    // parentElement. The parent is compared by name, ignoring case, not by identity. Returns null
    // when the parent is null or nothing matches.
    if(parentElement!=null)
    {
       nodeList=parentElement.getElementsByTagName(childName);
      if(nodeList!=null)
      {
        for(int i=0;i<nodeList.getLength();i++)
        {
          localElement=(Element)nodeList.item(i);
          if((localElement!=null) && (localElement.getParentNode()!=null))
          {
            if(localElement.getParentNode().getNodeName().equalsIgnoreCase(parentElement.getNodeName()))
            {
              childElement=localElement;
              break;
            }
          }
        }
      }
    }
    return(childElement);

  }

  /**
   * Returns every descendant with the tag at any depth, or null for a null parent; getAllChildText
   * treats that null like an empty list.
   */
  private NodeList getElementsByName(Element parentElement,String childName)
  {
    NodeList nodeList=null;

    if(parentElement!=null)
    {
       nodeList=parentElement.getElementsByTagName(childName);
    }
    return(nodeList);
  }

  /**
   * The whole document is searched, so the first matching tag anywhere wins; item(0) gives null
   * when there is none.
   */
  private Element getElementByName(Document parentElement,String childName)
  {
    NodeList nodeList=parentElement.getElementsByTagName(childName);
    return((Element)nodeList.item(0));
  }
  /**
   *
   * @param parentElement
   * @param childName
   * @return String - contains the text value of the element
   */
  private String getChildText(Element parentElement,String childName)
  {
    // A missing child becomes an empty string through getText, so DTO setters receive empty
    // strings rather than null for absent settings.
    String value="";
    Element childElement=getElementByName(parentElement,childName);
    value=getText(childElement);
    return(value);
  }

  /**
   * This method returns the texts of all the child elements with the given name
   *
   */
  private String[] getAllChildText(Element parentElement, String childName)
  {
    String[] values=null;

    // Unlike getChildText, this collects matches at any depth below the parent, not just direct
    // children.
    NodeList nodeList=getElementsByName(parentElement,childName);

    if(nodeList!=null && nodeList.getLength()>0)
    {
      values=new String[nodeList.getLength()];
      for(int i=0;i<nodeList.getLength();i++)
      {
        values[i]=getText((Element)nodeList.item(i));
      }
    }
    else
    {
      values=new String[0];
    }
    return(values);

  }

 /*
  *   This method returns the text value contained between the
  *   element tags.
  */
  private String getText(Element element)
  {
    // getTextContent joins the text of all descendants, so an element with nested children yields
    // their combined text before trimming.
    String value="";

    if(element!=null)
    {
      String tmp=element.getTextContent();
      if(tmp!=null)
        value=tmp.trim();
    }

    return(value);

  }

 /*
  *   This method returns the value of the requested attribute
  *   trimmed
  */
   private String getAttribute(Element element,String paramName)
 {
   // The DOM returns an empty string for an absent attribute, so a missing attribute and a null
   // element both give an empty string.
   String value="";

   if(element!=null)
   {
     value=element.getAttribute(paramName).trim();
   }

   return(value);

 }

 /**
   * Gets directory (provider) element
   */
  private Element getDirectoryElement(String providerName,String providerType)
  {
    // Tags are matched with the lowercased type and names ignore case; the first match in document
    // order is returned, or null when none matches.
    String value=null;
    Element element=null;

    Element providerElement=getProviderElement();
    NodeList providerList=providerElement.getElementsByTagName(providerType.toLowerCase());

    for(int i=0; i<providerList.getLength(); i++)
    {
      element=(Element)providerList.item(i);
      value=getAttribute(element,"name");
      if(value!=null && value.equalsIgnoreCase(providerName))
      {
        return(element);
      }
    }

    return(null);
  }

  /**
   * Gets the provider element under spi
   */
  private Element getProviderElement()
  {
    // Follows root, then spi, then provider, each step using the parent-name rule; a missing step
    // gives null.
    Element spiElement=getElementByName(cssRootElement,"spi");
    Element providersElement=getElementByName(spiElement,"provider");
    
    return providersElement;
  }

  /**
   * Gets directory (provider) element
   */
  private Element getDirectoryElement(String providerName,String[] providerTypes)
  {
    String value=null;
    Element element=null;

    Element providerElement = getProviderElement();
    // Types are tried in array order, and the first type holding a matching name wins.
    for(int k=0;k< providerTypes.length;k++)
    {
      NodeList providerList=providerElement.getElementsByTagName(providerTypes[k].toLowerCase());
      for(int i=0; i<providerList.getLength(); i++)
      {
        element=(Element)providerList.item(i);
        value=getAttribute(element,"name");
        if(value!=null && value.equalsIgnoreCase(providerName))
        {
          return(element);
        }
      }
    }

    return(null);
  }

  /**
   * Gets the database element from xml doc==
   * @param directoryElement
   * @return Element
   */
  private Element getDBElement(Element directoryElement)
  {
    //getting db vendor type
    Element vendorElement=getElementByName(directoryElement,ORACLE.toLowerCase());

    // Vendor tags are tried in a fixed order, so when several are present the earliest constant
    // wins; each lowercased constant is used as the tag name.
    if(vendorElement==null)
       vendorElement=getElementByName(directoryElement,SQLSERVER.toLowerCase());

    if(vendorElement==null)
       vendorElement=getElementByName(directoryElement,DB2.toLowerCase());

     return vendorElement;
  }

  private Element getSearchOrderElement()
  {
    Element searchOrderElement=getElementByName(cssRootElement,"searchOrder");
    return searchOrderElement;
  }

  private ProviderDTO getLDAPProvider(Element directoryElement,String providerName)
  {
    // Each setting is read as trimmed text from a child of the provider element, and absent
    // children give empty strings. The user, group and connectionPool sections are applied only
    // when present; otherwise the DTO keeps its own values for them.
    LdapDTO ldapDto=new LdapDTO();
    ldapDto.setStrProviderName(providerName);
    ldapDto.setStrProviderType("ldap");

    ldapDto.setStrVendor(getChildText(directoryElement,"vendor"));

    // Boolean.valueOf accepts true in any letter case, while the equals checks below, such as
    // appendBaseDN and trusted, need exactly lowercase true. An absent element gives false either
    // way.
    ldapDto.setAuthenticationModuleEnabled(Boolean.valueOf(getChildText(directoryElement,"authenticationModuleEnabled")));

    ldapDto.setStrAuthType(getChildText(directoryElement,"authType"));

    ldapDto.setConnReadTimeOut(getChildText(directoryElement,"dirContextReadTimeOut"));

    ldapDto.setStrCtxtFactory(getChildText(directoryElement,"ctxFactory"));

    ldapDto.setStrMaxSize(getChildText(directoryElement,"maxSize"));

    String pwd=getChildText(directoryElement,"password");
    ldapDto.setStrPasswordOrig(pwd);

    ldapDto.setStrIdentityAttr(getChildText(directoryElement,"identityAttribute"));

    ldapDto.setStrIdentityAttrType(getChildText(directoryElement,"identityAttributeType"));

    // The rank comes from the searchOrder section by exact name, so a provider not listed there
    // gets -1.
    ldapDto.setSrchOrder(getSearchOrderLevel(providerName));

    ldapDto.setStrDNSUrl(getChildText(directoryElement,"dnsurl"));

    ldapDto.setStrUrl(getChildText(directoryElement,"url"));

    ldapDto.setAppendBaseDn(getChildText(directoryElement,"appendBaseDN").equals("true"));

    ldapDto.setStrUserDN(getChildText(directoryElement,"userDN"));

    ldapDto.setTrusted(getChildText(directoryElement,"trusted").equals("true"));
    // SSL is on only when authProtocol reads exactly ssl.
    ldapDto.setSSLEnabled(getChildText(directoryElement,"authProtocol").equals("ssl"));
    ldapDto.setFollowReferral(getChildText(directoryElement,"followReferral"));
    ldapDto.setDerefAlias(getChildText(directoryElement,"derefAliases"));
    ldapDto.setCacheRefreshInterval(getChildText(directoryElement,"cacheRefreshInterval"));

    Element userElement=getElementByName(directoryElement,"user");
    if(userElement!=null)
    {

      ldapDto.setStrUserUrl(getChildText(userElement,"url"));

      ldapDto.setStrLoginAttr(getChildText(userElement,"loginAttribute"));

      ldapDto.setStrEmailAttr(getChildText(userElement,"emailAttribute"));

      ldapDto.setFirstNameAttr(getChildText(userElement,"fnAttribute"));

      ldapDto.setLastNameAttr(getChildText(userElement,"snAttribute"));

      Element userObjectClassElement=getElementByName(userElement,"objectclass");

      // Each entry under user/objectclass becomes one array element; with no objectclass element
      // the array is empty.
      ldapDto.setUserObjClassList(getAllChildText(userObjectClassElement,"entry"));

      ldapDto.setStrUserFilter(getChildText(userElement,"filter"));

      ldapDto.setRdnSearchAttribute(getChildText(userElement,"rdnSearchAttribute"));
    }
    Element groupElement=getElementByName(directoryElement,"group");
    if(groupElement!=null)
    {
      ldapDto.setStrGroupUrl(getChildText(groupElement,"url"));

      Element groupObjectClassElement=getElementByName(groupElement,"objectclass");

      ldapDto.setGroupObjClassList(getAllChildText(groupObjectClassElement,"entry"));
      ldapDto.setGrpNameAttr(getChildText(groupElement,"nameAttribute"));
      // useGroups defaults to true: only the exact text false turns it off, so a missing element
      // leaves groups in use.
      ldapDto.setUseGroups(!getChildText(groupElement,"useGroups").equals("false"));

      ldapDto.setStrGroupFilter(getChildText(groupElement,"filter"));
    }

    Element connectionPoolElement=getElementByName(directoryElement,"connectionPool");
    if(connectionPoolElement!=null)
    {
      // This maxSize is read under connectionPool, apart from the provider-level maxSize above,
      // because the lookup requires the parent name to match.
      ldapDto.setConnPoolMaxSize(getChildText(connectionPoolElement,"maxSize"));
      ldapDto.setConnPoolTimeOut(getChildText(connectionPoolElement,"timeout"));
      ldapDto.setEvictInterval(getChildText(connectionPoolElement,"evictInterval"));
      ldapDto.setIdleConnectionTime(getChildText(connectionPoolElement,"allowedIdleConnTime"));
      ldapDto.setGrowConnections(Boolean.valueOf(getChildText(connectionPoolElement,"growConnections")));
    }

    return(ldapDto);
  }

  /**
   * Mirrors the LDAP reader but leaves out ctxFactory and rdnSearchAttribute, and adds the
   * primary-group and password-expiry settings from the user section.
   */
  private ProviderDTO getMSADProvider(Element directoryElement,String providerName)
  {
    AdDTO adDto=new AdDTO();
    adDto.setStrProviderName(providerName);
    adDto.setStrProviderType("msad");

    adDto.setAuthenticationModuleEnabled(Boolean.valueOf(getChildText(directoryElement,"authenticationModuleEnabled")));
    adDto.setStrVendor(getChildText(directoryElement,"vendor"));
    adDto.setStrAuthType(getChildText(directoryElement,"authType"));
    adDto.setConnReadTimeOut(getChildText(directoryElement,"dirContextReadTimeOut"));
    adDto.setStrMaxSize(getChildText(directoryElement,"maxSize"));
    String pwd=getChildText(directoryElement,"password");
    adDto.setStrPasswordOrig(pwd);
    adDto.setStrIdentityAttr(getChildText(directoryElement,"identityAttribute"));
    adDto.setStrIdentityAttrType(getChildText(directoryElement,"identityAttributeType"));
    adDto.setSrchOrder(getSearchOrderLevel(providerName));
    adDto.setStrDNSUrl(getChildText(directoryElement,"dnsurl"));
    adDto.setStrUrl(getChildText(directoryElement,"url"));
    adDto.setAppendBaseDn(getChildText(directoryElement,"appendBaseDN").equals("true"));
    adDto.setStrUserDN(getChildText(directoryElement,"userDN"));
    adDto.setTrusted(getChildText(directoryElement,"trusted").equals("true"));
    adDto.setSSLEnabled(getChildText(directoryElement,"authProtocol").equals("ssl"));
    adDto.setFollowReferral(getChildText(directoryElement,"followReferral"));
    adDto.setDerefAlias(getChildText(directoryElement,"derefAliases"));
    adDto.setCacheRefreshInterval(getChildText(directoryElement,"cacheRefreshInterval"));

    Element userElement=getElementByName(directoryElement,"user");
    if(userElement!=null)
    {
      //getting msad specific params user element
      adDto.setResolveCustomPrimaryGroups(!getChildText(userElement,"resolveCustomPrimaryGroup").equals("false"));
      // The warning flag follows from the limit: any non-empty passwordExpiryWarningLimit, say 14,
      // turns it on, and the raw text is kept too. resolveCustomPrimaryGroup above stays on unless
      // it reads exactly false.
      adDto.setShowPasswordExpiryWarning(!getChildText(userElement,"passwordExpiryWarningLimit").equals(""));
      adDto.setPasswordExpiryWarningLimit(getChildText(userElement,"passwordExpiryWarningLimit"));


      adDto.setStrUserUrl(getChildText(userElement,"url"));
      adDto.setStrLoginAttr(getChildText(userElement,"loginAttribute"));
      adDto.setStrEmailAttr(getChildText(userElement,"emailAttribute"));
      adDto.setFirstNameAttr(getChildText(userElement,"fnAttribute"));
      adDto.setLastNameAttr(getChildText(userElement,"snAttribute"));

      Element userObjectClassElement=getElementByName(userElement,"objectclass");
      adDto.setUserObjClassList(getAllChildText(userObjectClassElement,"entry"));
      adDto.setStrUserFilter(getChildText(userElement,"filter"));
    }
    Element groupElement=getElementByName(directoryElement,"group");
    if(groupElement!=null)
    {
      adDto.setStrGroupUrl(getChildText(groupElement,"url"));
      Element groupObjectClassElement=getElementByName(groupElement,"objectclass");
      adDto.setGroupObjClassList(getAllChildText(groupObjectClassElement,"entry"));
      adDto.setGrpNameAttr(getChildText(groupElement,"nameAttribute"));
      adDto.setUseGroups(!getChildText(groupElement,"useGroups").equals("false"));
      adDto.setStrGroupFilter(getChildText(groupElement,"filter"));
    }

    Element connectionPoolElement=getElementByName(directoryElement,"connectionPool");
    if(connectionPoolElement!=null)
    {
      adDto.setConnPoolMaxSize(getChildText(connectionPoolElement,"maxSize"));
      adDto.setConnPoolTimeOut(getChildText(connectionPoolElement,"timeout"));
      adDto.setEvictInterval(getChildText(connectionPoolElement,"evictInterval"));
      adDto.setIdleConnectionTime(getChildText(connectionPoolElement,"allowedIdleConnTime"));
      adDto.setGrowConnections(Boolean.valueOf(getChildText(connectionPoolElement,"growConnections")));
    }

    
    

    return adDto;
  }

  private ProviderDTO getNativeProviderDTO(Element directoryElement,String providerName)
  {
    // Native providers carry only the module flag, the socket timeout and the search rank.
    NativeDTO nativeDTO=new NativeDTO();
    nativeDTO.setStrProviderName(providerName);
    nativeDTO.setStrProviderType("native");
    nativeDTO.setAuthenticationModuleEnabled(Boolean.valueOf(getChildText(directoryElement,"authenticationModuleEnabled")));
    nativeDTO.setStrSocketTimeOut(getChildText(directoryElement,"socketTimeOut"));
    nativeDTO.setSrchOrder(getSearchOrderLevel(providerName));
    
    return nativeDTO;
  }

  private ProviderDTO getDBProvider(Element directoryElement,String providerName)
  {
    DbDTO dbDto=new DbDTO();
    dbDto.setStrProviderName(providerName);
    dbDto.setStrProviderType("db");

    // Settings other than the module flag are read from the vendor element inside the provider,
    // not from the provider element itself.
    Element vendorElement = getDBElement(directoryElement);
    if(vendorElement==null)  return null;
//  getting db vendor type
    dbDto.setDbVendor(vendorElement.getNodeName());
    dbDto.setTrusted(getChildText(vendorElement,"trusted").equals("true"));
    dbDto.setHostname(getChildText(vendorElement,"server"));
    // The vendor is the element's tag name, compared ignoring case. Oracle entries name their
    // target by sid and the others by database.
    if(dbDto.getDbVendor().equalsIgnoreCase("ORACLE"))
    {
      dbDto.setDbOrSid(getChildText(vendorElement,"sid"));
    }
    else
    {
      dbDto.setDbOrSid(getChildText(vendorElement,"database"));
    }

    dbDto.setAuthenticationModuleEnabled(Boolean.valueOf(getChildText(directoryElement,"authenticationModuleEnabled")));
    dbDto.setUsername(getChildText(vendorElement,"username"));
    dbDto.setPort(getChildText(vendorElement,"port"));

    String pwd=getChildText(vendorElement,"password");
    dbDto.setStrPasswordOrig(pwd);

    // The same connection_pool_size text feeds both pool-size setters.
    dbDto.setMaxConnectionPool(getChildText(vendorElement,"connection_pool_size"));
    dbDto.setConnectionPoolMaxSize(getChildText(vendorElement,"connection_pool_size"));
    dbDto.setConnectionPoolEvictionCycle(getChildText(vendorElement,"connection_pool_evictioncycle"));
    dbDto.setConnectionPoolIdleTime(getChildText(vendorElement,"connection_pool_idletimeout"));
    dbDto.setConnectionPoolInitialSize(getChildText(vendorElement,"connection_pool_initial_size"));
    // The trace and grow flags accept true in any letter case; missing elements give false.
    dbDto.setConnectionPoolTrace(Boolean.valueOf(getChildText(vendorElement,"connection_pool_trace")));
    dbDto.setConnectionPoolGrow(Boolean.valueOf(getChildText(vendorElement,"connection_pool_grow")));

    dbDto.setSrchOrder(getSearchOrderLevel(providerName));

    return dbDto;
  }
}
