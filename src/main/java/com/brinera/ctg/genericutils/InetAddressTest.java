/*
 * Command-line diagnostic that resolves a host name and prints its address, name and canonical
 * name. The host comes from the first argument, or else from the local host's canonical name. A
 * '-help' argument prints usage text instead, and any failure prints one generic message.
 */
package com.brinera.ctg.genericutils;

import java.net.InetAddress;

public class InetAddressTest {

    public static void main(String[] args) {

        try {

            String hostName = null;

            if (null != args && args.length > 0) {
                hostName = args[0];
            }

            // A blank or whitespace-only argument counts as no argument, so the lookup falls back
            // to the local machine.
            if (null == hostName || hostName.trim().length() == 0) {

                hostName = InetAddress.getLocalHost().getCanonicalHostName();

            }

            // The help check trims and ignores case, so ' -HELP ' also selects the usage text.
            if (null == hostName || !(hostName.trim().equalsIgnoreCase("-help"))) {

                if (null != hostName && hostName.trim().length() > 0) {

                    // Resolution can throw, for example for an unknown host, before any detail
                    // line is printed, so the catch below is reached with nothing partial on
                    // screen.
                    InetAddress inetAddress = InetAddress.getByName(hostName);

                    System.out.println("\n");
                    System.out.println("InetAddress details of host " + hostName);
                    System.out.println("\n");
                    System.out.println("Address is " + inetAddress.getHostAddress());
                    System.out.println("Name is " + inetAddress.getHostName());
                    System.out.println("Canonical Name is " + inetAddress.getCanonicalHostName());
                    System.out.println("\n");

                }

            } else {

                System.out.println("\n");
                System.out.println("Correct usage of the command - ");
                System.out.println("To determine the canonical name of a host - addressTest.bat <host name> ");
                System.out.println("To determine the canonical name of the local host - addressTest.bat ");
                System.out.println("\n");

            }

        } catch (Throwable t) {

            // Catching Throwable sends every error, not only lookup failures, to this same
            // message, and main then returns normally.
            System.out.println("\n");
            System.out
                    .println("Unable to determine the host details. This could be due to the host name/ IP address being incorrect or the requested host being down. Use '-help' option for correct usage. ");
            System.out.println("\n\n");

        }

    }

}
