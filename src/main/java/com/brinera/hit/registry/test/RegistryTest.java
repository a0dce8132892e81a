/*
 * Manual driver that exercises registry reads and prints what comes back. main gets the singleton
 * and looks up one component by id. It asks RegistryUtils twice whether an application belongs to
 * a named project, and prints each product's name, version and type from getProducts. A helper
 * turns a timestamp string into epoch milliseconds, and an instance method builds and stores a
 * shared-services product component with two properties.
 */
package com.brinera.hit.registry.test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.exceptions.RegistryException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class RegistryTest {
    
    

    public static void main(String[] args) throws Exception 
    {
        Registry registry = Registry.getInstance();
        
        // The returned component is discarded, so this call only shows whether the lookup throws,
        // and main lets any exception propagate.
        registry.getComponentById("f0160645f7de7e994792367f122637efcc57ce9");
        
        System.out.println("----"+RegistryUtils.doesAppExistInProject("Default Application Group","f0160645f7de7e994792367f122637efcc57dbc"));
        
       
        List lst=registry.getProducts();
        
        System.out.println("Products---START");
        // A null list skips the loop, so only the START and END markers print; each element is
        // cast to Component, and any other element type fails with ClassCastException.
        if(lst!=null)
       {
        Iterator iterator=lst.iterator();
        while(iterator.hasNext())
        {
        Component prod=(Component)iterator.next();
        System.out.println("-----------------------------");
        System.out.println("Products---"+prod.getName());
        System.out.println("Products---"+prod.getVersion());
        System.out.println("Products---"+prod.getComponentType());
        System.out.println("-----------------------------");
        }
        
       }
        System.out.println("Products---END");
        
        System.out.println("****-"+RegistryUtils.doesAppExistInProject("Default Application Group","f0160645f7de7e994792367f122637efcc57dbc"));
        
        System.out.println("END");
        System.out.println("ssssss");
        System.out.println("Done");

    }
    

   private static long getLongDate(String st)  
   {
   // hh is the 1 to 12 hour field; setting the zone to GMT makes the returned epoch milliseconds
   // independent of the machine's default zone.
   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.S");
   sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
   System.out.println("&&&&"+st);
   Date dt=null;
   try {
       dt = sdf.parse(st);
       System.out.println("&&&&"+dt);
   } catch (ParseException e) {
       System.out.println("error in parsing date"+e.getMessage());
   }
   return dt.getTime();
   }
   /**
    * Builds a new component of the shared-services type, sets its name and two string properties,
    * then stores it; a RegistryException is printed and not rethrown.
    */
   public void seedSharedServicesProduct()
   {
	   try {
		Registry reg = Registry.getInstance(); 
		   Component cmp = reg.newComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		   cmp.setName("SHARED_SERVICES_PRODUCT");
		   cmp.setPropertyValue("enable_ssl", "true");
		   cmp.setPropertyValue("version", "111111");
		   reg.storeComponent(cmp);
	} catch (RegistryException e) {
		e.printStackTrace();
	}
   }

}
