package com.brinera.hit.registry.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryTestSupport;
import com.brinera.hit.registry.regedit.RegEditUtility;
import com.brinera.hit.registry.utils.CommonUtils;

public class ReportsTest {

	@BeforeClass
	public static void create() throws Exception {
		RegistryTestSupport.createRegistry();
	}

	@Test
	public void registryReportShowsComponentsAndProperties() throws Exception {
		Registry registry = Registry.getInstance();
		Component component = registry.newComponent(ComponentType.PROFITABILITY_PRODUCT);
		component.setName("ReportedProduct");
		component.setPropertyValue("reportedKey", "a<b");
		registry.storeComponent(component);

		String out = RegistryTestSupport.output(() -> { RegEditUtility.main(new String[] { "-nopop" }); return null; });
		assertTrue(out.contains("Generating Report"));
		String page = new String(Files.readAllBytes(new File(CommonUtils.getRegistryReportsLocation(), "registry.html").toPath()));
		assertTrue(page.contains("<h2>ReportedProduct</h2>"));
		assertTrue(page.contains("<td>reportedKey</td><td>a&lt;b</td>"));
		assertTrue(page.contains(" ReportedProduct (" + component.getId() + ")"));
	}

	@Test
	public void deploymentReportShowsTopologyAndHistory() throws Exception {
		File dir = Files.createTempDirectory("report").toFile();
		File css = new File(dir, "CSSConfig.xml");
		Files.write(css.toPath(), ("<css><spi><provider><native name=\"Native Directory\"/></provider></spi>"
				+ "<searchOrder><el>Native Directory</el></searchOrder></css>").getBytes());
		RegEditUtility.main(new String[] { "addfile", "SHARED_SERVICES_PRODUCT/@CSSConfig", css.getPath() });

		RegEditUtility.main(new String[] { "report", "deployment", new File(dir, "deployment_report.html").getPath(), "-nopop" });
		File[] pages = dir.listFiles((d, name) -> name.matches("deployment_report_\\d{8}_\\d{6}\\.html"));
		assertEquals(1, pages.length);
		String page = new String(Files.readAllBytes(pages[0].toPath()));
		assertTrue(page.contains("EPM Deployment Topology Report"));
		assertTrue(page.contains("<h2>Logical Web Addresses</h2>"));
		assertTrue(page.contains("<li>Native - Native Directory</li>"));
		assertTrue(page.contains("<li>No FMW Homes configured."));
		assertTrue(page.contains("EPM Deployment History Report (11.1.2.3)"));
		assertTrue(page.contains("addfile SHARED_SERVICES_PRODUCT/@CSSConfig " + css.getPath()));
		assertTrue(page.trim().endsWith("</HTML>"));
	}

	@Test
	public void deploymentTemplateIsRenderedOnceThoughTheHomeLacksTheRegistryTemplate() throws Exception {
		String template = new File(CommonUtils.getVelocityTemplateLocation(), "deployment_report.vm").getPath();
		String home = System.getProperty("EPM_ORACLE_HOME");
		List<URL> urls = new ArrayList<URL>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(path).toURI().toURL());
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("EPM Deployment Topology Report", new ArrayList<Object>());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// a loader of its own, so that this is the first report of a fresh Velocity
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
			System.setProperty("EPM_ORACLE_HOME", Files.createTempDirectory("home").toString());
			Thread.currentThread().setContextClassLoader(loader);
			loader.loadClass(ReportProcessor.class.getName()).getMethod("saveResultsToStream", OutputStream.class, Object.class, String.class)
					.invoke(null, out, data, template);
		} finally {
			Thread.currentThread().setContextClassLoader(context);
			System.setProperty("EPM_ORACLE_HOME", home);
		}
		assertEquals(2, out.toString().split("EPM Deployment Topology Report", -1).length);
	}
}
