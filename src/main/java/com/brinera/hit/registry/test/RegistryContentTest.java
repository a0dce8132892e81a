/*
 * Command-line run that attaches a local file's bytes to the registry's shared-services product
 * component and saves it. It gets the registry singleton, looks up the component of that type,
 * opens a stream on a fixed path, hands the stream to the component under a key, and then calls
 * storeComponent. Registry and I/O failures are caught separately and reported as a failed
 * operation.
 */
package com.brinera.hit.registry.test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.FileInputStream;
import java.io.IOException;

public class RegistryContentTest {
    public static void main(String[] args) {

        try {

            System.out.println("\t...Connecting to Registry");
            Registry registry =  Registry.getInstance();
            System.out.println("\t.Connected to Registry");

            Component component = registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
            System.out.println("\t.Retrieved CSS Component: " + component.getName());

            String file = "D:\\Workspace\\dataFiles\\Models\\Audit\\sg246387.pdf";
            // get file
            System.out.println("\t...Reading  file " + file);
            // A missing path throws FileNotFoundException, which is an IOException, so control
            // jumps to the I/O handler before anything is stored.
            FileInputStream fis = new FileInputStream(file);


            // Set the content in registry
            component.setFileContent("ssss", fis);

            // Store the component with the content
            registry.storeComponent(component);
            System.out.println("\t.Successfully imported in to registry");
        } catch (RegistryException re) {
            System.out.println("\t!Error Initializing Registry: " + re.getMessage());
            System.out.println("\n!Operation FAILED");

        } catch (IOException ie) {
            System.out.println("\t!Error reading CSS.xml file: " + ie.getMessage());
            System.out.println("\n!Operation FAILED");
        }




    }
}
