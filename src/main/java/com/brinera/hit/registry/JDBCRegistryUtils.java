/*
 * Reads and writes the component registry tables through JDBCTemplate subclasses, where
 * processArguments binds the statement parameters (usually logging them with logSqlCall) and
 * processResultSet turns rows into results. Component loaders join HSS_COMPONENT with its property
 * and link tables, get one row per property and link pair, and fold those rows by component id
 * into ComponentImpl objects from ComponentFactory, filling properties, child, parent and
 * dependency id sets. Writers issue single INSERT, UPDATE or DELETE statements, plus batched
 * property and link inserts with an insert-or-update fallback. BLOB columns are read through
 * readOracleBlob when the database product name contains "Oracle" and through CommonUtils.load
 * otherwise. The methods share no mutable state; callers supply the connection, except that
 * getAllEssbaseClusterMappings opens and closes its own and getPoolAttributes closes the one it is
 * given.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.confighistory.ConfigHistoryParam;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.JDBCTemplate;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

import weblogic.jdbc.wrapper.Blob;

/**
 * Utility methods for JDBC access to the registry tables.
 */
public class JDBCRegistryUtils {

	private static final String CSS_CONFIG_FILE = "CSSConfig.xml";

	/**
	 * Builds one component with its properties and links from a single inner-join query. Because
	 * the joins are inner, a component with no property row or no link row yields no rows at all,
	 * and that empty result sends the lookup to getSafeComponentById, which uses outer joins and
	 * also loads files. Any failure, including one raised by that second lookup, is rethrown
	 * wrapped in a new RegistryException, and the result is null when neither query finds the id.
	 */
	public static Component getComponentById(Connection conn, String id)
			throws RegistryException {
		Collection res;

		try {

			// The join returns the cross product of the component's property rows and link rows: 3
			// properties and 2 links come back as 6 rows, each repeating component columns 1 to 5,
			// so processResultSet has to merge rows instead of mapping one row to one object.
			res = new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  A.COMPONENT_ID=?") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					// This array feeds logSqlCall alone; the real binding follows it, so a
					// parameter added to the SQL needs updating in both places.
					Object[] arguments = { id };
					logSqlCall(arguments);
					stmt.setString(1, id);
					// fetch more rows per round trip to the db server
					stmt.setFetchSize(300);
				}

				// Consumes the whole result set in one call, starting with its own next(), so the
				// cursor is expected to sit before the first row. Properties and link ids are
				// gathered in local collections and set on the component once, after the loop.
				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					Properties dbprops = new Properties();
					Map files = new HashMap();
					// Sets rather than lists because a link id repeats on every row that carries a
					// different property: with 4 properties and one child link, the child id
					// arrives 4 times and is stored once.
					Collection type1Children = new HashSet();
					Collection type1parents = new HashSet();

					Collection type2Children = new HashSet();
					Collection type2parents = new HashSet();
					ComponentImpl result = null;
					while (rs != null && rs.next()) {
						// The component columns are identical on every row since the query is
						// pinned to one id, so they are read from the first row and ignored
						// afterwards.
						if (result == null) {
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));
						}
						// Allow null as property value.
						if (rs.getString(6) != null) {
							String value = rs.getString(7);
							// A null value is stored as the empty string because Properties, being
							// a Hashtable, throws NullPointerException on null values.
							dbprops.put(rs.getString(6),
									value != null ? value : "");
						}

						// Column 8 is the link's FROM id, 9 its TO id, 10 its type. On a
						// LINK_TYPE_CHILD row the component on the FROM side gains the TO id as a
						// child, and on the TO side gains the FROM id as a parent: a row (from=X,
						// to=Y) read while loading X adds Y to the children, read while loading Y
						// adds X to the parents. The string null checks run before getInt(10),
						// which would report SQL NULL as 0.
						if (rs.getString(8) != null && rs.getString(9) != null
								&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
							if (rs.getString(8).equals(rs.getString(1))) {
								type1Children.add(rs.getString(9));
							}

							if (rs.getString(9).equals(rs.getString(1))) {
								type1parents.add(rs.getString(8));
							}
						}

						// Same split for LINK_TYPE_DEPENDS rows, into the dependency sets; a row
						// with any other link type fails both tests and is ignored.
						if (rs.getString(8) != null && rs.getString(9) != null
								&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
							if (rs.getString(8).equals(rs.getString(1))) {
								type2Children.add(rs.getString(9));
							}

							if (rs.getString(9).equals(rs.getString(1))) {
								type2parents.add(rs.getString(8));
							}
						}
					}
					if (result != null) {
						result.setPropertiesMap(dbprops);
						// This query reads no file columns, so the component gets an empty files
						// map; file contents come from other queries such as getComponentFiles or
						// the outer-join lookup.
						result.setFilesMap(new HashMap());
						result.setChildrenIdsList(type1Children);
						result.setParentsIdsList(type1parents);
						result.setDependentChildrenIdsList(type2Children);
						result.setDependentParentsIdsList(type2parents);

					}
					return result;
				}
			}.executeQueryOptimized();

			if (res.isEmpty()) // fall back to a safer query when the joins
								// bring no data
				return getSafeComponentById(conn, id);

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
		// Takes the first element of the collection returned by executeQueryOptimized, or null
		// when that collection is empty.
		return !res.isEmpty() ? (Component) res.iterator().next() : null;
	}

	/**
	 * Returns, as a HashSet, every component whose name equals the trimmed argument, with
	 * properties and links filled in. The inner joins leave out components lacking a property row
	 * or a link row, and unlike getComponentById there is no outer-join retry. A null name fails
	 * at trim() inside processArguments, and any failure is rethrown wrapped in a
	 * RegistryException.
	 */
	public static Collection getComponentsByName(final String componentName,
			Connection conn) throws RegistryException {
		try {

			return (new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  A.COMPONENT_NAME=?")

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					// The untrimmed name is what gets logged, so the logged value can differ from
					// the bound one by surrounding spaces.
					Object[] arguments = { componentName };
					logSqlCall(arguments);
					// Do not transform the case of componentName, only trim it.
					stmt.setString(1, componentName.trim());
					// fetch more rows per round trip to the db server
					stmt.setFetchSize(500);
				}

				// Without ORDER BY, rows of different components can interleave, so components are
				// tracked by id in a map instead of assuming consecutive rows; each row is merged
				// into whichever instance its column 1 names.
				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					ComponentImpl result = null;

					Collection matchedComponents = new HashSet();
					// instantiated components by id, used to look up
					// duplicates
					HashMap<String, Component> instantiatedComponents = new HashMap<String, Component>();

					while (rs.next()) {
						// Rows for an id already seen are applied to the stored instance through
						// ComponentImpl's add and set methods, which accumulate state row by row
						// instead of building collections first as getComponentById does.
						if (instantiatedComponents.containsKey(rs.getString(1))) {
							// The goal is to analyze all joined records for
							// component
							// and don't waste time on queries to data base
							// thanks to joins
							result = (ComponentImpl) instantiatedComponents
									.get(rs.getString(1));

							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}

						}

						// This test runs after the branch above instead of being its else: on a
						// first sighting the branch above is skipped, and once this block stores
						// the instance the test is not evaluated again for the same row, so a row
						// is applied once either way.
						if (!instantiatedComponents.containsKey(rs.getString(1))) { // the
																					// first
																					// time
																					// occurance
																					// of
																					// the
																					// same
																					// component
																					// id
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));

							// The instance is registered before the row's property and link are
							// applied; the order does not matter because the map holds the same
							// object that is modified below.
							instantiatedComponents.put(rs.getString(1), result); // store
																					// instance
																					// of
																					// component

							// Initialize state of the component on base of
							// currently read row

							// properties might appear as null in case of joins
							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}
						}

					}

					// The map values become the returned HashSet; HashMap iteration has no defined
					// order, so callers receive the components unordered.
					Iterator itr = instantiatedComponents.entrySet()
							.iterator();

					while (itr.hasNext()) {
						Map.Entry<String, Component> entry = (Map.Entry<String, Component>) itr
								.next();
						matchedComponents.add(entry.getValue());
					}

					return matchedComponents;

				}

			}.executeQueryOptimized());
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Returns components of the given type whose localhost_name property equals
	 * localHostCanonicalName, with all their properties and links. The IN subquery only decides
	 * which components qualify; the outer query still returns every property of those components,
	 * not just localhost_name. Components without a link row are excluded by the inner joins, and
	 * failures are wrapped in a RegistryException.
	 */
	public static Collection getLocalHostComponentsByType(
			final ComponentType componentType, Connection conn,
			final String localHostCanonicalName) throws RegistryException {
		try {

			return (new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  A.COMPONENT_TYPE_ID=? AND A.COMPONENT_ID IN (SELECT COMPONENT_ID FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME=? AND PROPERTY_VALUE=? )")

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					// Only the type id is logged; the property name and host value bound at
					// positions 2 and 3 do not appear in the log.
					Object[] arguments = { "" + CommonUtils
							.getComponentTypeId(componentType) };
					logSqlCall(arguments);
					stmt.setInt(1, CommonUtils.getComponentTypeId(componentType));
					stmt.setString(2, "localhost_name");
					stmt.setString(3, localHostCanonicalName);

					// fetch more rows per round trip to the db server
					stmt.setFetchSize(500);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					ComponentImpl result = null;

					Collection matchedComponents = new HashSet();
					// instantiated components by id, used to look up
					// duplicates
					HashMap<String, Component> instantiatedComponents = new HashMap<String, Component>();

					// Same id-keyed merging as in getComponentsByName, applied to this query's
					// rows.
					while (rs.next()) {
						if (instantiatedComponents.containsKey(rs.getString(1))) {
							// The goal is to analyze all joined records for
							// component
							// and don't waste time on queries to data base
							// thanks to joins
							result = (ComponentImpl) instantiatedComponents
									.get(rs.getString(1));

							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}

						}

						// First sighting of an id: component columns 1 to 5 are read here once,
						// and later rows for this id go through the branch above.
						if (!instantiatedComponents.containsKey(rs.getString(1))) { // the
																					// first
																					// time
																					// occurance
																					// of
																					// the
																					// same
																					// component
																					// id
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));

							instantiatedComponents.put(rs.getString(1), result); // store
																					// instance
																					// of
																					// component

							// Initialize state of the component on base of
							// currently read row

							// properties might appear as null in case of joins
							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}
						}

					}

					Iterator itr = instantiatedComponents.entrySet()
							.iterator();

					while (itr.hasNext()) {
						Map.Entry<String, Component> entry = (Map.Entry<String, Component>) itr
								.next();
						matchedComponents.add(entry.getValue());
					}

					return matchedComponents;

				}

			}.executeQueryOptimized());
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Returns components of the given type that hold both localhost_name equal to hostName and
	 * instance_home equal to instanceHome. The nested IN subqueries intersect the two property
	 * matches, so a component on the right host but with another instance home is filtered out by
	 * the innermost subquery. Rows are merged by id as in getComponentsByName, and failures are
	 * wrapped in a RegistryException.
	 */
	public static Collection getComponentsByTypeHostAndInstance(
			final ComponentType componentType, Connection conn,
			final String hostName, final String instanceHome)
			throws RegistryException {
		try {
			return (new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  A.COMPONENT_TYPE_ID=? AND A.COMPONENT_ID IN (SELECT COMPONENT_ID FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME=? AND PROPERTY_VALUE=? AND COMPONENT_ID IN (SELECT COMPONENT_ID FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME=? AND PROPERTY_VALUE=?))") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { "" + CommonUtils
							.getComponentTypeId(componentType) };
					logSqlCall(arguments);
					// Bind positions follow the nesting of the SQL: 2 and 3 belong to the outer
					// subquery, 4 and 5 to the innermost one, so swapping the pairs would compare
					// localhost_name with the instance home.
					stmt.setInt(1, CommonUtils.getComponentTypeId(componentType));
					stmt.setString(2, "localhost_name");
					stmt.setString(3, hostName);
					stmt.setString(4, "instance_home");
					stmt.setString(5, instanceHome);

					// fetch more rows per round trip to the db server
					stmt.setFetchSize(500);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					ComponentImpl result = null;

					Collection matchedComponents = new HashSet();
					// instantiated components by id, used to look up
					// duplicates
					HashMap<String, Component> instantiatedComponents = new HashMap<String, Component>();

					while (rs.next()) {
						if (instantiatedComponents.containsKey(rs.getString(1))) {
							// The goal is to analyze all joined records for
							// component
							// and don't waste time on queries to data base
							// thanks to joins
							result = (ComponentImpl) instantiatedComponents
									.get(rs.getString(1));

							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}

						}

						// First row for a new id: the instance is created and stored, then this
						// row's property and link are applied just as for later rows.
						if (!instantiatedComponents.containsKey(rs.getString(1))) { // the
																					// first
																					// time
																					// occurance
																					// of
																					// the
																					// same
																					// component
																					// id
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));

							instantiatedComponents.put(rs.getString(1), result); // store
																					// instance
																					// of
																					// component

							// Initialize state of the component on base of
							// currently read row

							// properties might appear as null in case of joins
							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}
						}

					}

					Iterator itr = instantiatedComponents.entrySet()
							.iterator();

					while (itr.hasNext()) {
						Map.Entry<String, Component> entry = (Map.Entry<String, Component>) itr
								.next();
						matchedComponents.add(entry.getValue());
					}

					return matchedComponents;

				}

			}.executeQueryOptimized());
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Returns the single component holding the given property name and value, or null. The
	 * subquery is compared with =, so when the pair occurs on more than one component the database
	 * rejects the statement, and this method does not catch the resulting exception. When no
	 * component matches, the subquery yields NULL and no rows come back.
	 */
	public static Component getComponentByUniquePropertyNameAndValue(
			Connection conn, final String propertyName,
			final String propertyValue) throws RegistryException, SQLException {
		Collection res = new JDBCTemplate(
				conn,
				"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  A.COMPONENT_ID=(SELECT COMPONENT_ID FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME=? AND PROPERTY_VALUE=?)") {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { propertyName, propertyValue };
				logSqlCall(arguments);
				stmt.setString(1, propertyName);
				stmt.setString(2, propertyValue);
				// fetch more rows per round trip to the db server
				stmt.setFetchSize(300);
			}

			@Override
			protected Object processResultSet(ResultSet rs) throws SQLException {

				Properties dbprops = new Properties();
				Map files = new HashMap();
				Collection type1Children = new HashSet();
				Collection type1parents = new HashSet();

				Collection type2Children = new HashSet();
				Collection type2parents = new HashSet();
				ComponentImpl result = null;

				// Turns false when a row names a different component id than the first row; the
				// loop then stops and the method yields null instead of the partly built
				// component.
				boolean isUniqueComponent = true;

				while (rs != null && rs.next()) {
					if (result == null) {
						result = ComponentFactory.instantiateComponent(rs
								.getString(1), rs.getString(2),
								CommonUtils.getComponentTypeById(rs.getInt(3)));
						result.setModifiedDateTime(rs.getTimestamp(4));
						result.setCreateDateTime(rs.getTimestamp(5));
					}

					// more than one component matches
					if (!result.getId().equals(rs.getString(1))) {
						isUniqueComponent = false;
						break;
					}

					// Allow null as property value.
					if (rs.getString(6) != null) {
						String value = rs.getString(7);
						// Same null-to-empty substitution as in getComponentById, needed for the
						// same Hashtable reason.
						dbprops.put(rs.getString(6), value != null ? value : "");
					}

					if (rs.getString(8) != null && rs.getString(9) != null
							&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
						if (rs.getString(8).equals(rs.getString(1))) {
							type1Children.add(rs.getString(9));
						}

						if (rs.getString(9).equals(rs.getString(1))) {
							type1parents.add(rs.getString(8));
						}
					}

					if (rs.getString(8) != null && rs.getString(9) != null
							&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
						if (rs.getString(8).equals(rs.getString(1))) {
							type2Children.add(rs.getString(9));
						}

						if (rs.getString(9).equals(rs.getString(1))) {
							type2parents.add(rs.getString(8));
						}
					}
				}
				if (result != null) {
					result.setPropertiesMap(dbprops);
					result.setFilesMap(new HashMap());
					result.setChildrenIdsList(type1Children);
					result.setParentsIdsList(type1parents);
					result.setDependentChildrenIdsList(type2Children);
					result.setDependentParentsIdsList(type2parents);

					if (isUniqueComponent) {
						return result;
					} else
						return null;
				} else {
					return result;
				}

			}
		}.executeQueryWithException();
		// First element of the returned collection, or null when it is empty.
		return !res.isEmpty() ? (Component) res.iterator().next() : null;
	}

	/**
	 * Looks up the component matching a host name by the condition described in the query comment,
	 * returning null when there is none. Inside the subquery the aliases A and B name two copies
	 * of HSS_COMPONENT_PROPERTY_VALUES and shadow the outer A and B. Since the subquery is
	 * compared with =, more than one component holding both properties makes the database reject
	 * the statement, and the exception is not caught here.
	 */
	public static Component getHostComponentByHostName(Connection conn,
			final String hostName) throws RegistryException, SQLException {
		Collection res = new JDBCTemplate(
				conn,
				// the component of type 31 that has a hyperionHome property
				// and whose host property equals the given host name
				"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C WHERE  B.COMPONENT_ID=A.COMPONENT_ID AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR C.TO_COMPONENT_ID=A.COMPONENT_ID) AND A.COMPONENT_TYPE_ID=31 AND A.COMPONENT_ID=( SELECT A.COMPONENT_ID FROM HSS_COMPONENT_PROPERTY_VALUES A, HSS_COMPONENT_PROPERTY_VALUES B WHERE A.PROPERTY_NAME=? AND A.PROPERTY_VALUE IS NOT NULL AND B.PROPERTY_NAME=? AND B.PROPERTY_VALUE=? AND A.COMPONENT_ID = B.COMPONENT_ID )") {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				// The property names are bound as parameters rather than written into the SQL
				// text, so all three values appear in the log.
				Object[] arguments = { "hyperionHome", "host", hostName };
				logSqlCall(arguments);
				stmt.setString(1, "hyperionHome");
				stmt.setString(2, "host");
				stmt.setString(3, hostName);
				// fetch more rows per round trip to the db server
				stmt.setFetchSize(300);
			}

			@Override
			protected Object processResultSet(ResultSet rs) throws SQLException {

				Properties dbprops = new Properties();
				Map files = new HashMap();
				Collection type1Children = new HashSet();
				Collection type1parents = new HashSet();

				Collection type2Children = new HashSet();
				Collection type2parents = new HashSet();
				ComponentImpl result = null;

				boolean isUniqueComponent = true;

				while (rs != null && rs.next()) {
					if (result == null) {
						result = ComponentFactory.instantiateComponent(rs
								.getString(1), rs.getString(2),
								CommonUtils.getComponentTypeById(rs.getInt(3)));
						result.setModifiedDateTime(rs.getTimestamp(4));
						result.setCreateDateTime(rs.getTimestamp(5));
					}

					// more than one component matches
					if (!result.getId().equals(rs.getString(1))) {
						isUniqueComponent = false;
						break;
					}

					// Allow null as property value.
					if (rs.getString(6) != null) {
						String value = rs.getString(7);
						dbprops.put(rs.getString(6), value != null ? value : "");
					}

					if (rs.getString(8) != null && rs.getString(9) != null
							&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
						if (rs.getString(8).equals(rs.getString(1))) {
							type1Children.add(rs.getString(9));
						}

						if (rs.getString(9).equals(rs.getString(1))) {
							type1parents.add(rs.getString(8));
						}
					}

					if (rs.getString(8) != null && rs.getString(9) != null
							&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
						if (rs.getString(8).equals(rs.getString(1))) {
							type2Children.add(rs.getString(9));
						}

						if (rs.getString(9).equals(rs.getString(1))) {
							type2parents.add(rs.getString(8));
						}
					}
				}
				if (result != null) {
					result.setPropertiesMap(dbprops);
					result.setFilesMap(new HashMap());
					result.setChildrenIdsList(type1Children);
					result.setParentsIdsList(type1parents);
					result.setDependentChildrenIdsList(type2Children);
					result.setDependentParentsIdsList(type2parents);

					if (isUniqueComponent) {
						return result;
					} else
						return null;
				} else {
					return result;
				}

			}
		}.executeQueryWithException();
		return !res.isEmpty() ? (Component) res.iterator().next() : null;
	}

	/**
	 * Uses outer joins to retrieve all the records of the requested
	 * components with a single query.
	 */
	public static Collection getComponentsByType(
			final ComponentType componentType, Connection conn)
			throws RegistryException {
		try {

			// The LEFT JOINs keep components that have no properties or no links; such rows come
			// back with NULL in columns 6 to 10, and the null tests below skip them. The IN (FROM,
			// TO) condition attaches links in either direction. Rows per component are properties
			// times links, with an empty side counting as one row: 3 properties and no links give
			// 3 rows.
			return (new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A LEFT JOIN  HSS_COMPONENT_PROPERTY_VALUES B ON A.COMPONENT_ID=B.COMPONENT_ID LEFT JOIN HSS_COMPONENT_LINKS C ON A.COMPONENT_ID IN (C.FROM_COMPONENT_ID ,C.TO_COMPONENT_ID)  WHERE A.COMPONENT_TYPE_ID=?")

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { "" + CommonUtils
							.getComponentTypeId(componentType) };
					logSqlCall(arguments);
					stmt.setInt(1, CommonUtils.getComponentTypeId(componentType));
					// fetch more rows per round trip to the db server
					stmt.setFetchSize(500);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					ComponentImpl result = null;

					Collection matchedComponents = new HashSet();
					// instantiated components by id, used to look up
					// duplicates
					HashMap<String, Component> instantiatedComponents = new HashMap<String, Component>();

					// Merged by component id exactly as in getComponentsByName.
					while (rs.next()) {
						if (instantiatedComponents.containsKey(rs.getString(1))) {
							// The goal is to analyze all joined records for
							// component
							// and don't waste time on queries to data base
							// thanks to joins
							result = (ComponentImpl) instantiatedComponents
									.get(rs.getString(1));

							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}

						}

						if (!instantiatedComponents.containsKey(rs.getString(1))) { // the
																					// first
																					// time
																					// occurance
																					// of
																					// the
																					// same
																					// component
																					// id
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));

							instantiatedComponents.put(rs.getString(1), result); // store
																					// instance
																					// of
																					// component

							// Initialize state of the component on base of
							// currently read row

							// properties might appear as null in case of joins
							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}
						}

					}

					Iterator itr = instantiatedComponents.entrySet()
							.iterator();

					while (itr.hasNext()) {
						Map.Entry<String, Component> entry = (Map.Entry<String, Component>) itr
								.next();
						matchedComponents.add(entry.getValue());
					}

					return matchedComponents;

				}

			}.executeQueryOptimized());

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Delegates by id; comp must not be null, since getId() is called outside any try block and a
	 * NullPointerException would escape unwrapped.
	 */
	public static void removeComponent(Component comp, Connection conn)
			throws RegistryException {
		removeComponentById(comp.getId(), conn);
	}

	/**
	 * The DELETE targets the HSS_COMPONENT row alone; whether property, link and file rows keyed
	 * on the id survive depends on the database schema, not on this statement. Any failure is
	 * wrapped in a RegistryException.
	 */
	public static void removeComponentById(final String componentId,
			Connection conn) throws RegistryException {
		try {
			(new JDBCTemplate(conn,
					"DELETE FROM HSS_COMPONENT WHERE COMPONENT_ID = ?") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentId };
					logSqlCall(arguments);
					stmt.setString(1, componentId);
				}
			}).executeUpdateWithException();

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * True when the SELECT returns at least one row, that is, when the id is present in
	 * HSS_COMPONENT; saveChildren and saveParents use it to skip links to unknown ids.
	 */
	protected static boolean componentExists(final String id, Connection conn)
			throws SQLException {
		return !(new JDBCTemplate(conn,
				"SELECT COMPONENT_ID FROM HSS_COMPONENT WHERE COMPONENT_ID = ?") {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { id };
				logSqlCall(arguments);
				stmt.setString(1, id);
			}
		}).executeQuery().isEmpty();
	}

	/**
	 * Returns file name to content for one component: all of its files when filename is null or
	 * empty, otherwise the one named file. The map is filled as a side effect of processResultSet,
	 * which returns null, and the collection from executeQuery is ignored.
	 */
	static Map getComponentFiles(final String id, final String filename,
			final Connection conn) throws SQLException {
		final Map result = new HashMap();
		String sql = null;
		if (filename == null || filename.isEmpty()) {
			sql = "SELECT FILE_NAME, FILE_CONTENT FROM HSS_COMPONENT_FILES WHERE COMPONENT_ID = ?";
		} else {
			sql = "SELECT FILE_NAME, FILE_CONTENT FROM HSS_COMPONENT_FILES WHERE COMPONENT_ID = ? and FILE_NAME= ?";
		}
		(new JDBCTemplate(conn, sql) {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { id };
				logSqlCall(arguments);
				stmt.setString(1, id);
				// This condition must match the one that chose the SQL above; otherwise the
				// statement would be left with an unbound second parameter or receive a bind at a
				// position it lacks.
				if (filename != null && !filename.isEmpty()) {
					stmt.setString(2, filename);
				}
			}

			/*
			 * Note: each file content is loaded into memory, which might be
			 * problematic in case of really large content
			 */
			@Override
			protected Object processResultSet(ResultSet rs) throws SQLException {
				// Handles the row the cursor already stands on and does not call next(), unlike
				// the loaders that loop themselves. Rows whose FILE_CONTENT is NULL are skipped,
				// so such a file name does not appear in the map.
				if (rs.getBlob(2) != null) {
					String fileName = rs.getString(1);
					Object fileContent = null;
					// The product name is fetched from metadata on every row. A name containing
					// "Oracle" routes to readOracleBlob, which returns null after an unexpected
					// non-SQL error, and in that case the file name maps to null.
					String dbName = conn.getMetaData().getDatabaseProductName();
					if (dbName.indexOf("Oracle") > -1) {
						fileContent = readOracleBlob(rs, 2);
					} else {
						fileContent = CommonUtils.load(rs.getBlob(2).getBinaryStream());
					}
					result.put(fileName, fileContent);

				}
				return null;
			}
		}).executeQuery();
		return result;
	}

	/**
	 * Returns the file names stored for a component in a list. A null or empty id leaves sql null,
	 * so no query runs and the list comes back empty. Here processResultSet loops the rows itself
	 * and fills result as a side effect; its null return value is not used.
	 */
	static Collection getFileNamesAssociatedWithComponent(final String id,
			final Connection conn) throws SQLException {
		final Collection result = new ArrayList();
		String sql = null;
		if (id != null && !id.isEmpty()) {
			sql = "SELECT FILE_NAME FROM HSS_COMPONENT_FILES WHERE COMPONENT_ID = ?";
		}
		if (sql != null) {
			(new JDBCTemplate(conn, sql) {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { id };
					logSqlCall(arguments);
					stmt.setString(1, id);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					while (rs.next()) {
						result.add(rs.getString(1));
					}
					return null;
				}
			}).executeQueryOptimized();
		}

		return result;
	}

	/**
	 * Inserts a link from id to every listed child that exists in HSS_COMPONENT, with linkType
	 * written into the SQL text. Nothing is inserted when id itself is unknown, and absent
	 * children are skipped without error. With children [a, b] where only a exists, one row (id,
	 * a, linkType) is added, at the cost of one existence query per child plus the parent check
	 * and one insert per existing child.
	 */
	protected static void saveChildren(Collection childrenIdList,
			final String id, final Connection conn, Collection newComponents,
			final int linkType) throws SQLException {
		if (componentExists(id, conn)) {
			for (Iterator iterator = childrenIdList.iterator(); iterator
					.hasNext();) {
				final String childId = (String) iterator.next();
				if (componentExists(childId, conn)) {
					(new JDBCTemplate(
							conn,
							"INSERT INTO HSS_COMPONENT_LINKS(FROM_COMPONENT_ID, TO_COMPONENT_ID, LINK_TYPE) VALUES(?, ?, "
									+ linkType + ")") {
						@Override
						protected void processArguments(PreparedStatement stmt)
								throws SQLException {
							Object[] arguments = { id, childId };
							logSqlCall(arguments);
							stmt.setString(1, id);
							stmt.setString(2, childId);
						}
					}).executeUpdate();
				}
			}
		}
	}

	/**
	 * Mirror of saveChildren with the direction reversed: each existing parent becomes the FROM
	 * side and id the TO side, so parent p gives the row (p, id, linkType).
	 */
	protected static void saveParents(Collection parentsIdList,
			final String id, final Connection conn, Collection newComponents,
			final int linkType) throws SQLException {
		if (componentExists(id, conn)) {
			for (Iterator iterator = parentsIdList.iterator(); iterator
					.hasNext();) {
				final String parentId = (String) iterator.next();
				if (componentExists(parentId, conn)) {
					(new JDBCTemplate(
							conn,
							"INSERT INTO HSS_COMPONENT_LINKS(FROM_COMPONENT_ID, TO_COMPONENT_ID, LINK_TYPE) VALUES(?, ?, "
									+ linkType + ")") {
						@Override
						protected void processArguments(PreparedStatement stmt)
								throws SQLException {
							Object[] arguments = { parentId, id };
							logSqlCall(arguments);
							stmt.setString(1, parentId);
							stmt.setString(2, id);
						}
					}).executeUpdate();
				}
			}
		}
	}

	/**
	 * depthLevel : 1 => Get only component id, name and type; 2 => Get the
	 * components of the given type together with their properties
	 */
	public static Collection getComponentsByType(
			final ComponentType componentType, Connection conn, int depthLevel)
			throws RegistryException {
		// Any depthLevel other than the two constants skips both queries and returns an empty
		// ArrayList; query failures are wrapped in a RegistryException.
		try {
			if (depthLevel == RegistryConstants.DETAILS_LEVEL_BASIC_ONLY) {
				return (new JDBCTemplate(
						conn,
						"SELECT COMPONENT_ID, COMPONENT_NAME, LAST_UPDATE_DT, CREATE_DT, COMPONENT_TYPE_ID FROM HSS_COMPONENT WHERE COMPONENT_TYPE_ID = ?")

				{
					@Override
					protected void processArguments(PreparedStatement stmt)
							throws SQLException {
						Object[] arguments = { "" + CommonUtils
								.getComponentTypeId(componentType) };
						logSqlCall(arguments);
						stmt.setInt(1, CommonUtils.getComponentTypeId(componentType));
					}

					@Override
					protected Object processResultSet(ResultSet rs)
							throws RegistryException, SQLException {
						// Maps the current row to one basic component, typed from column 5,
						// without advancing the cursor.
						return ComponentFactory
								.instantiateComponent(rs.getString(1), rs
										.getString(2), CommonUtils
										.getComponentTypeById(rs.getInt(5)));
					}
				}).executeQuery();
			} else {
				if (depthLevel == RegistryConstants.DETAILS_LEVEL_BASIC_AND_PROPERTIES) {
					// The inner join with the property table drops components that have no
					// properties, and ORDER BY keeps each component's rows together.
					return (new JDBCTemplate(
							conn,
							"SELECT COMPONENT.COMPONENT_ID, COMPONENT.COMPONENT_NAME, COMPONENT.LAST_UPDATE_DT, COMPONENT.CREATE_DT, COMPONENT.COMPONENT_TYPE_ID, PROPERTIES.PROPERTY_NAME, PROPERTIES.PROPERTY_VALUE "
									+ " FROM HSS_COMPONENT COMPONENT, HSS_COMPONENT_PROPERTY_VALUES PROPERTIES "
									+ "WHERE COMPONENT.COMPONENT_TYPE_ID = ? AND COMPONENT.COMPONENT_ID=PROPERTIES.COMPONENT_ID ORDER BY COMPONENT.COMPONENT_ID")

					{
						@Override
						protected void processArguments(PreparedStatement stmt)
								throws SQLException {

							Object[] arguments = { "" + CommonUtils
									.getComponentTypeId(componentType) };
							logSqlCall(arguments);
							stmt.setInt(1, CommonUtils
									.getComponentTypeId(componentType));
						}

						@Override
						protected Object processResultSet(ResultSet rs)
								throws SQLException {
							// Reads the row the cursor already stands on, then loops next() over
							// the rest, so the whole result set is consumed in this one call and
							// the merged components are returned as the map's values. Properties
							// with a null name or value are skipped rather than stored as empty
							// strings. Rows (c1, p1), (c1, p2), (c2, p1) give c1 with p1 and p2,
							// and c2 with p1.
							Map componentsMap = new HashMap();
							String componentId = rs.getString(1);

							ComponentImpl result = ComponentFactory
									.instantiateComponent(componentId, rs
											.getString(2), CommonUtils
											.getComponentTypeById(rs.getInt(5)));
							String k = rs.getString(6); // key
							String v = rs.getString(7); // value
							if (k != null && v != null) {
								result.setPropertyValueForCMSLookup(k, v);
							}
							componentsMap.put(componentId, result);

							String key = null;
							String value = null;

							while (rs.next()) {
								componentId = rs.getString(1);
								if (componentsMap.containsKey(componentId)) {
									result = (ComponentImpl) componentsMap
											.get(componentId);
									key = rs.getString(6); // key
									value = rs.getString(7); // value
									if (key != null && value != null) {
										result.setPropertyValueForCMSLookup(
												key, value);
									}
								} else {
									result = ComponentFactory
											.instantiateComponent(componentId,
													rs.getString(2),
													CommonUtils
															.getComponentTypeById(rs
																	.getInt(5)));
									key = rs.getString(6); // key
									value = rs.getString(7); // value
									if (key != null && value != null) {
										result.setPropertyValueForCMSLookup(
												key, value);
									}
									componentsMap.put(componentId, result);
								}
							}

							return componentsMap.values();

						}
					}).executeQuery();
				}
			}
			// Reached only when depthLevel matches neither constant, since both branches return.
			return new ArrayList();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Loads a component by id at a given detail level and returns it, or null when nothing matches
	 * or detailslevel is neither constant. The property level uses an inner join, so at that level
	 * a component without properties is reported as null even though its HSS_COMPONENT row exists.
	 * Failures are wrapped in a RegistryException.
	 */
	public static Component getLiteComponentById(Connection conn,
			final String id, int detailslevel) throws RegistryException {
		Collection res = new ArrayList();

		try {
			if (detailslevel == RegistryConstants.DETAILS_LEVEL_BASIC_ONLY) {
				res = (new JDBCTemplate(
						conn,
						"SELECT COMPONENT_ID, COMPONENT_NAME, LAST_UPDATE_DT, CREATE_DT, COMPONENT_TYPE_ID FROM HSS_COMPONENT WHERE COMPONENT_ID = ?") {
					@Override
					protected void processArguments(PreparedStatement stmt)
							throws SQLException {
						Object[] arguments = { id };
						logSqlCall(arguments);
						stmt.setString(1, id);
					}

					@Override
					protected Object processResultSet(ResultSet rs)
							throws SQLException {
						return ComponentFactory
								.instantiateComponent(rs.getString(1), rs
										.getString(2), CommonUtils
										.getComponentTypeById(rs.getInt(5)));
					}
				}).executeQuery();
			}
			if (detailslevel == RegistryConstants.DETAILS_LEVEL_BASIC_AND_PROPERTIES) {
				res = (new JDBCTemplate(
						conn,
						"SELECT COMPONENT.COMPONENT_ID, COMPONENT.COMPONENT_NAME, COMPONENT.LAST_UPDATE_DT, COMPONENT.CREATE_DT, COMPONENT.COMPONENT_TYPE_ID, PROPERTIES.PROPERTY_NAME, PROPERTIES.PROPERTY_VALUE "
								+ " FROM HSS_COMPONENT COMPONENT, HSS_COMPONENT_PROPERTY_VALUES PROPERTIES "
								+ "WHERE COMPONENT.COMPONENT_ID = ? AND COMPONENT.COMPONENT_ID=PROPERTIES.COMPONENT_ID")

				{
					@Override
					protected void processArguments(PreparedStatement stmt)
							throws SQLException {

						Object[] arguments = { id };
						logSqlCall(arguments);
						stmt.setString(1, id);
					}

					@Override
					protected Object processResultSet(ResultSet rs)
							throws SQLException {
						// Reads the current row first and then the rest, collecting every property
						// into one component; all rows share the id, so columns 1, 2 and 5 are
						// taken from the first row.
						ComponentImpl result = ComponentFactory
								.instantiateComponent(rs.getString(1), rs
										.getString(2), CommonUtils
										.getComponentTypeById(rs.getInt(5)));

						result.setPropertyValueForCMSLookup(rs.getString(6), rs
								.getString(7));

						while (rs.next()) {
							result.setPropertyValueForCMSLookup(rs
									.getString(6), rs.getString(7));
						}

						return result;

					}
				}).executeQuery();

			}

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
		// First element of the collection, or null when it is empty, including when no level
		// matched.
		return !res.isEmpty() ? (Component) res.iterator().next() : null;
	}

	/* This method is same as above but uses componentName instead of id */

	public static Collection getComponentsByName(
			final String componentName, Connection conn, int depthLevel)
			throws RegistryException {
		// Name counterpart of the depth-level getComponentsByType: the name is bound trimmed,
		// other depth values return an empty ArrayList, and failures are wrapped in a
		// RegistryException.
		try {
			if (depthLevel == RegistryConstants.DETAILS_LEVEL_BASIC_ONLY) {
				return (new JDBCTemplate(
						conn,
						"SELECT COMPONENT_ID, COMPONENT_NAME, LAST_UPDATE_DT, CREATE_DT, COMPONENT_TYPE_ID FROM HSS_COMPONENT WHERE COMPONENT_NAME = ?")

				{
					@Override
					protected void processArguments(PreparedStatement stmt)
							throws SQLException {
						Object[] arguments = { componentName };
						logSqlCall(arguments);
						stmt.setString(1, componentName.trim());
					}

					@Override
					protected Object processResultSet(ResultSet rs)
							throws RegistryException, SQLException {
						return ComponentFactory
								.instantiateComponent(rs.getString(1), rs
										.getString(2), CommonUtils
										.getComponentTypeById(rs.getInt(5)));
					}
				}).executeQuery();
			}

			else {
				if (depthLevel == RegistryConstants.DETAILS_LEVEL_BASIC_AND_PROPERTIES) {
					// No ORDER BY here, so rows of components sharing the name may interleave; the
					// componentsMap in processResultSet keeps them apart by id.
					return (new JDBCTemplate(
							conn,
							"SELECT COMPONENT.COMPONENT_ID, COMPONENT.COMPONENT_NAME, COMPONENT.LAST_UPDATE_DT, COMPONENT.CREATE_DT, COMPONENT.COMPONENT_TYPE_ID, PROPERTIES.PROPERTY_NAME, PROPERTIES.PROPERTY_VALUE "
									+ " FROM HSS_COMPONENT COMPONENT, HSS_COMPONENT_PROPERTY_VALUES PROPERTIES "
									+ "WHERE COMPONENT.COMPONENT_NAME = ? AND COMPONENT.COMPONENT_ID=PROPERTIES.COMPONENT_ID")

					{
						@Override
						protected void processArguments(PreparedStatement stmt)
								throws SQLException {

							Object[] arguments = { componentName };
							logSqlCall(arguments);
							stmt.setString(1, componentName.trim());

						}

						@Override
						protected Object processResultSet(ResultSet rs)
								throws SQLException {
							Map componentsMap = new HashMap();

							// Same current-row-first pattern: the first row seeds the map and the
							// loop merges the remaining rows by id, skipping null names or values.
							String componentId = rs.getString(1);
							String key = rs.getString(6);
							String value = rs.getString(7);
							ComponentImpl result = ComponentFactory
									.instantiateComponent(componentId, rs
											.getString(2), CommonUtils
											.getComponentTypeById(rs.getInt(5)));
							if (key != null && value != null) {
								result.setPropertyValueForCMSLookup(key, value);
							}
							componentsMap.put(componentId, result);

							while (rs.next()) {
								componentId = rs.getString(1);

								if (componentsMap.containsKey(componentId)) {
									String key1 = rs.getString(6);
									String value1 = rs.getString(7);
									result = (ComponentImpl) componentsMap
											.get(componentId);
									if (key1 != null && value1 != null) {
										result.setPropertyValueForCMSLookup(
												key1, value1);
									}

								} else {
									result = ComponentFactory
											.instantiateComponent(componentId,
													rs.getString(2),
													CommonUtils
															.getComponentTypeById(rs
																	.getInt(5)));
									String key1 = rs.getString(6);
									String value1 = rs.getString(7);
									if (key1 != null && value1 != null) {
										result.setPropertyValueForCMSLookup(
												key1, value1);
									}

									componentsMap.put(componentId, result);
								}

							}
							return componentsMap.values();
						}
					}).executeQuery();

				}

			}
			return new ArrayList();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Updates the stored files of the component with the given type and name
	 * that are also present in componentFiles, and inserts the remaining ones.
	 */

	static void createUpdateFilesForComponent(final Map componentFiles,
			final ComponentType type, final String componentName,
			final Connection conn) throws SQLException, RegistryException {
		// A copy, so the removals below leave the caller's map untouched.
		final Map files = new HashMap(componentFiles);
		Component component = null;
		// Only the component's id is needed, and getComponentsByTypeAndName returns basic
		// components. An empty result is logged and raises a RegistryException; several matches
		// are logged as a warning and the first one is used.
		List componentsList = (List) getComponentsByTypeAndName(
				type, componentName, conn);
		if (componentsList != null && componentsList.isEmpty()) {
			String[] args = { type.toString(), componentName };
			RegistryLogger.error(RegistryMessageKeys.APPREG_NO_PRODUCT, args);
			throw new RegistryException(
					"No components matching the name " + componentName
							+ " and type " + type);
		} else {

			if (componentsList != null && componentsList.size() == 1) {
				component = (Component) componentsList.get(0);
			}
			if (componentsList != null && componentsList.size() > 1) {
				String[] args = { type.toString(), componentName };
				RegistryLogger.warn(RegistryMessageKeys.APPREG_MULTIPLE_PRODUCTS_SAMETYPE, args);
				component = (Component) componentsList.get(0);
			}

		}

		// Stored files are loaded with their contents, though only the names are used, to split
		// the requested files into updates and inserts. With stored {a, b} and requested {b, c}, b
		// is updated, c inserted and a left as it is.
		Map dbFiles = getComponentFiles(component.getId(), null, conn);
		final String componentId = component.getId();
		Iterator iterator = dbFiles.entrySet().iterator();
		boolean isFileExist = false;
		Object file = null;
		while (iterator.hasNext()) {
			isFileExist = false;
			final Map.Entry entry = (Map.Entry) iterator.next();
			file = entry.getKey();
			isFileExist = files.containsKey(file);
			if (isFileExist) {
				// the file is already stored, update its content
				String sql = "UPDATE HSS_COMPONENT_FILES SET FILE_CONTENT = ? WHERE FILE_NAME = ? AND COMPONENT_ID  = ?";
				(new JDBCTemplate(conn, sql) {
					@Override
					protected void processArguments(PreparedStatement stmt)
							throws SQLException {
						Object[] arguments = { "[filecontent]", entry.getKey(),
								componentId };
						logSqlCall(arguments);
						// The map values are cast to byte[], so componentFiles must hold byte
						// arrays or a ClassCastException is raised here.
						stmt
								.setBytes(1, (byte[]) files.get(entry.getKey()));
						stmt.setString(2, (String) entry.getKey());
						stmt.setString(3, componentId);
					}
				}).executeUpdate();

			}
			// Removing the stored name whether it matched or not leaves in files only the names
			// absent from the database, which the loop below inserts.
			files.remove(file);
		}

		// this will be the insert statements as HashMap now contains only the
		// new files.
		final Iterator it = files.entrySet().iterator();
		while (it.hasNext()) {
			final Map.Entry insertEntry = (Map.Entry) it.next();
			String sql = "INSERT INTO HSS_COMPONENT_FILES(FILE_CONTENT, FILE_NAME, COMPONENT_ID) VALUES(?, ?, ?)";
			(new JDBCTemplate(
					conn,
					"INSERT INTO HSS_COMPONENT_FILES(FILE_CONTENT, FILE_NAME, COMPONENT_ID) VALUES(?, ?, ?)") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { "[filecontent]",
							insertEntry.getKey(), "" + type, componentName };
					logSqlCall(arguments);
					stmt.setBytes(1, (byte[]) insertEntry.getValue());
					stmt.setString(2, (String) insertEntry.getKey());
					stmt.setString(3, componentId);
				}
			}).executeUpdate();
			String[] args = { insertEntry.getKey().toString(),
					"" + type, componentName };
			RegistryLogger.debug(RegistryMessageKeys.FILE_PROPERTY_INSERTED_FOR_COMPONENT, args);
		}
	}

	/*
	 * Get All files from HSS_COMPONENT_FILES table for a particular type of
	 * component
	 */
	static Collection getComponentFiles(final ComponentType componentType,
			final String componentName, final Connection conn)
			throws SQLException {
		// Returns the components of a type, optionally narrowed by name, each carrying its stored
		// files as ByteArrayInputStream values. A null or blank name leaves the name condition
		// out; a non-blank name is bound as given, without trimming. The inner join with
		// HSS_COMPONENT_FILES leaves out components that have no files.
		Map result = new HashMap();
		String sqlStatement = "SELECT COMPONENT.COMPONENT_ID, COMPONENT.COMPONENT_NAME, COMPONENT.LAST_UPDATE_DT, COMPONENT.CREATE_DT, COMPONENT.COMPONENT_TYPE_ID, FILES.FILE_NAME, FILES.FILE_CONTENT "
				+ " FROM HSS_COMPONENT COMPONENT, HSS_COMPONENT_FILES FILES WHERE COMPONENT.COMPONENT_TYPE_ID = ? ";
		if ((componentName != null) && (componentName.trim().length() > 0)) {
			sqlStatement += " AND COMPONENT.COMPONENT_NAME = ? ";
		}
		sqlStatement += " AND COMPONENT.COMPONENT_ID=FILES.COMPONENT_ID";

		return (new JDBCTemplate(conn, sqlStatement) {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { componentName, ""
						+ CommonUtils.getComponentTypeId(componentType) };
				logSqlCall(arguments);
				stmt
						.setInt(1, CommonUtils.getComponentTypeId(componentType));
				// Must use the same test as the SQL construction above, so that position 2 is
				// bound exactly when the name clause was appended.
				if ((componentName != null) && (componentName.trim().length() > 0)) {
					stmt.setString(2, componentName);
				}
			}

			/*
			 * Note: each file content is loaded into memory, which might be
			 * problematic in case of really large content
			 */
			@Override
			protected Object processResultSet(ResultSet rs) throws SQLException {
				Map componentsMap = new HashMap();
				// The current row is read before the loop, so processResultSet expects a
				// positioned cursor and then consumes the remaining rows itself.
				String componentId = rs.getString(1);
				ComponentImpl result = ComponentFactory.instantiateComponent(
						componentId, rs.getString(2), CommonUtils
								.getComponentTypeById(rs.getInt(5)));

				// putting file contents to result
				byte[] content = null;
				// The first component is registered only when its first blob is non-NULL;
				// otherwise a later row with the same id takes the else branch and builds a fresh
				// instance. A component whose file rows all hold NULL content is left out of the
				// result.
				if (rs.getBlob(7) != null) {
					String dbName = conn.getMetaData().getDatabaseProductName();
					if (dbName.indexOf("Oracle") > -1) {
						// File content is read fully into memory before being wrapped in a stream.
						content = readOracleBlob(rs, 7);
					} else {
						content = CommonUtils.load(rs.getBlob(7).getBinaryStream());
					}

					result.setFileContentForCMSLookUp(rs.getString(6),
							new java.io.ByteArrayInputStream(content));
					componentsMap.put(componentId, result);

				}

				while (rs.next()) {
					componentId = rs.getString(1);

					if (componentsMap.containsKey(componentId)) {
						result = (ComponentImpl) componentsMap
								.get(componentId);

						if (rs.getBlob(7) != null) {
							String dbName = conn.getMetaData()
									.getDatabaseProductName();
							if (dbName.indexOf("Oracle") > -1) {
								content = readOracleBlob(rs, 7);
							} else {
								content = CommonUtils.load(rs.getBlob(7).getBinaryStream());
							}

							result.setFileContentForCMSLookUp(rs.getString(6),
									new ByteArrayInputStream(content));
						}

					} else {

						result = ComponentFactory.instantiateComponent(
								componentId, rs.getString(2),
								CommonUtils.getComponentTypeById(rs
										.getInt(5)));

						if (rs.getBlob(7) != null) {
							String dbName = conn.getMetaData()
									.getDatabaseProductName();
							if (dbName.indexOf("Oracle") > -1) {
								content = readOracleBlob(rs, 7);
							} else {
								content = CommonUtils.load(rs.getBlob(7).getBinaryStream());
							}

							result.setFileContentForCMSLookUp(rs.getString(6),
									new java.io.ByteArrayInputStream(content));

							componentsMap.put(componentId, result);
						}
					}
				}

				return componentsMap.values();

			}

		}).executeQuery();
	}

	/**
	 * Returns basic components of a type, optionally narrowed by name. Each matching id triggers
	 * getLiteComponentById at the basic level, one extra query per row on the same connection
	 * while this result set is open, so n matches cost n+1 queries. Failures are wrapped in a
	 * RegistryException.
	 */
	static Collection getComponentsByTypeAndName(final ComponentType componentType,
			final String componentName, final Connection conn)
			throws RegistryException {
		try {
			String sqlStatement = "SELECT COMPONENT_ID FROM HSS_COMPONENT WHERE COMPONENT_TYPE_ID = ? ";
			if ((componentName != null) && (componentName.trim().length() > 0)) {
				sqlStatement += " AND COMPONENT_NAME = ? ";
			}
			return (new JDBCTemplate(conn, sqlStatement)

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { ""
							+ CommonUtils.getComponentTypeId(componentType) };
					logSqlCall(arguments);
					stmt.setInt(1, CommonUtils.getComponentTypeId(componentType));
					if ((componentName != null) && (componentName.trim().length() > 0)) {
						stmt.setString(2, componentName);
					}
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					return getLiteComponentById(conn, rs
							.getString(1), RegistryConstants.DETAILS_LEVEL_BASIC_ONLY);
				}
			}).executeQuery();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Returns the value of one property of a component, or null when there is no such row. If the
	 * table holds more than one row for the pair, the first returned by the database wins.
	 */
	public static String getComponentPropertyValue(final String id,
			final String propName, final Connection conn)
			throws RegistryException {
		try {
			Collection result = (new JDBCTemplate(conn,
					"SELECT PROPERTY_NAME ,PROPERTY_VALUE FROM HSS_COMPONENT_PROPERTY_VALUES WHERE COMPONENT_ID = ? AND PROPERTY_NAME = ?") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { id, propName };
					logSqlCall(arguments);
					stmt.setString(1, id);
					stmt.setString(2, propName);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					return rs.getString(2);
				}
			}).executeQuery();

			if (result.isEmpty())
				return null;
			else
				return (String) result.iterator().next();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Deletes the named property of a component; the affected-row count is not checked, so an
	 * absent property passes silently. Failures are wrapped in a RegistryException.
	 */
	static void removeProperty(final String componentId, final String propName,
			final Connection conn) throws RegistryException {
		try {
			String sql = "DELETE FROM HSS_COMPONENT_PROPERTY_VALUES WHERE COMPONENT_ID = ? AND PROPERTY_NAME = ? ";
			(new JDBCTemplate(conn, sql)

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentId, propName };
					logSqlCall(arguments);
					stmt.setString(1, componentId);
					stmt.setString(2, propName);
				}
			}).executeUpdate();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Deletes one named file of a component; the affected-row count is not checked.
	 */
	static void removeFileContent(final String componentId,
			final String fileName, final Connection conn)
			throws RegistryException {
		try {
			String sql = "DELETE FROM HSS_COMPONENT_FILES  WHERE COMPONENT_ID = ? AND FILE_NAME = ? ";
			(new JDBCTemplate(conn, sql)

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentId, fileName };
					logSqlCall(arguments);
					stmt.setString(1, componentId);
					stmt.setString(2, fileName);
				}
			}).executeUpdate();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Deletes every link from parent to child whatever its LINK_TYPE, so a child link and a
	 * dependency link between the same pair both go.
	 */
	static void removeLink(final String parentComponentId,
			final String childComponentId, final Connection conn)
			throws RegistryException {
		try {
			String sql = "DELETE FROM HSS_COMPONENT_LINKS  WHERE FROM_COMPONENT_ID = ?"
					+ " AND TO_COMPONENT_ID = ? ";
			(new JDBCTemplate(conn, sql)

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { parentComponentId, childComponentId };
					logSqlCall(arguments);
					stmt.setString(1, parentComponentId);
					stmt.setString(2, childComponentId);
				}
			}).executeUpdate();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Stores a property value by trying an INSERT first and an UPDATE second. The INSERT is
	 * expected to fail with SQLIntegrityConstraintViolationException when the component already
	 * has the property name, which relies on the table rejecting a second row for the same
	 * component and name; the UPDATE then replaces the value. Other SQLExceptions are wrapped in a
	 * RegistryException.
	 */
	public static void setPropertyValue(final String componentId,
			final String propName, final String propValue, final Connection conn)
			throws RegistryException {
		// try to insert
		try {
			String sql = "INSERT INTO HSS_COMPONENT_PROPERTY_VALUES(PROPERTY_VALUE, PROPERTY_NAME,";
			sql += " COMPONENT_ID) VALUES(?, ?, ?)";
			(new JDBCTemplate(conn, sql) {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentId, propName, propValue };
					logSqlCall(arguments);
					stmt.setString(1, propValue);
					stmt.setString(2, propName);
					stmt.setString(3, componentId);
				}
			}).executeUpdateOptimized();
		} catch (SQLIntegrityConstraintViolationException e) {

			// it must be an update
			// issue the update to replace the value of the property

			String sql = "UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = ? WHERE PROPERTY_NAME = ?"
					+ " AND COMPONENT_ID = ?";
			(new JDBCTemplate(conn, sql) {
				// The SQLIntegrityConstraintViolationException clause has to precede the
				// SQLException one, as Java rejects a subclass catch placed after its superclass;
				// a failure in this UPDATE is not handled by the clause below, because it occurs
				// inside a catch block.
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentId, propName, propValue };
					logSqlCall(arguments);
					stmt.setString(1, propValue);
					stmt.setString(2, propName);
					stmt.setString(3, componentId);
				}
			}).executeUpdate();
		} catch (SQLException e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Fallback for setPropertyValueBatchedForInserts when a
	 * BatchUpdateException is thrown: inserts the properties that are not yet
	 * stored and updates the ones that are.
	 */
	private static void setPropertyValueBatched(final String componentId,
			final Connection conn, final Map properties)
			throws RegistryException {
		// Checks each property with isPropertyAvailableinDB and queues it into an INSERT batch or
		// an UPDATE batch, then runs inserts before updates. Keys are converted with toString()
		// and the value is looked up by that string, so the map is expected to use String keys.
		// The cost is one SELECT per property plus the two batch executions.
		PreparedStatement batchInsert = null;
		PreparedStatement batchUpdate = null;
		boolean isThisAnUpdate = false;
		try {
			final String batchInsertSQL = "INSERT INTO HSS_COMPONENT_PROPERTY_VALUES(PROPERTY_VALUE, PROPERTY_NAME, COMPONENT_ID) VALUES(?, ?, ?)";
			final String batchUpdateSQL = "UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = ? WHERE PROPERTY_NAME = ?"
					+ " AND COMPONENT_ID = ?";
			batchInsert = conn.prepareStatement(batchInsertSQL);
			batchUpdate = conn.prepareStatement(batchUpdateSQL);

			if (properties != null) {
				Iterator propertiesKeysIterator = properties.keySet()
						.iterator();
				while (propertiesKeysIterator.hasNext()) {
					Object key = propertiesKeysIterator.next().toString();
					Object value = properties.get(key).toString();
					if (key != null && value != null) {
						// check : does the property already exist ?
						if (!isPropertyAvailableinDB(conn, componentId, key
								.toString())) {

							// if not, use an INSERT
							RegistryLogger.debug(RegistryMessageKeys.BATCH_INSERT_VALUES, new String[] {
									componentId, key.toString(),
									value.toString() });
							batchInsert.setString(1, value.toString()); // value
							batchInsert.setString(2, key.toString()); // key
							batchInsert.setString(3, componentId); // component
																	// id

							batchInsert.addBatch();
						} else {

							// update, because property is found

							RegistryLogger.debug(RegistryMessageKeys.BATCH_UPDATE_VALUES, new String[] {
									componentId, key.toString(),
									value.toString() });
							// Records that at least one update was queued, so the update batch is
							// executed only when it has work.
							isThisAnUpdate = true;
							batchUpdate.setString(1, value.toString());
							batchUpdate.setString(2, key.toString());
							batchUpdate.setString(3, componentId);
							batchUpdate.addBatch();
						}
					}
				}
			}

			if (batchInsert != null)
				batchInsert.executeBatch();
			if (batchUpdate != null && isThisAnUpdate)
				batchUpdate.executeBatch();
		} catch (Throwable t) {
			RegistryLogger.debug(RegistryMessageKeys.FAILED_EXECUTING_BATCH, new String[] { componentId,
					t.getMessage() }, t);
			// A failure in either batch or in an existence check is logged at debug level and
			// rethrown wrapped.
			throw new RegistryException(t);
		} finally {
			try {
				if (batchInsert != null && batchUpdate != null) {
					batchInsert.close();
					batchUpdate.close();
				}
			} catch (SQLException e) {
				RegistryLogger.debug(RegistryMessageKeys.BATCH_EXECUTION_EXCEPTION, new String[] { e.getMessage() },
						e);
			}
		}
	}

	/**
	 * Inserts the properties of a component using JDBC's batch updates,
	 * falling back to setPropertyValueBatched on a BatchUpdateException.
	 * 
	 * @throws RegistryException
	 */
	public static void setPropertyValueBatchedForInserts(
			final String componentId, final Connection conn, final Map properties)
			throws RegistryException {
		// Tries to store all properties as plain INSERTs in one batch, which succeeds when none of
		// the names exists yet for the component. A BatchUpdateException, as when a name already
		// exists, hands the work to setPropertyValueBatched, whose per-property existence check
		// finds any rows the driver stored before the failure and updates them instead of
		// inserting again. Other failures are logged, printed and wrapped.
		PreparedStatement batchInsert = null;
		RegistryLogger.debug(RegistryMessageKeys.COMP_PROPERTIES_BATCH_INSERTS, new Object[] { componentId, properties });
		try {
			final String batchInsertSQL = "INSERT INTO HSS_COMPONENT_PROPERTY_VALUES(PROPERTY_VALUE, PROPERTY_NAME, COMPONENT_ID) VALUES(?, ?, ?)";
			batchInsert = conn.prepareStatement(batchInsertSQL);
			if (properties != null) {
				Iterator propertiesKeysIterator = properties.keySet()
						.iterator();
				while (propertiesKeysIterator.hasNext()) {
					Object key = propertiesKeysIterator.next().toString();
					Object value = properties.get(key).toString();
					if (key != null && value != null) {
						batchInsert.setString(1, value.toString()); // value
						batchInsert.setString(2, key.toString()); // key
						batchInsert.setString(3, componentId); // component id
						batchInsert.addBatch();
					}
				}
			}

			if (batchInsert != null)
				batchInsert.executeBatch();
		} catch (BatchUpdateException bue) {
			RegistryLogger.debug(RegistryMessageKeys.BATCH_UPDATE_EXCEPTION, new String[] { componentId,
					bue.getMessage() }, bue);
			// The fallback prepares its own statements; batchInsert is still closed in the finally
			// block after it returns.
			setPropertyValueBatched(componentId, conn, properties);
		} catch (Throwable t) {
			RegistryLogger.debug(RegistryMessageKeys.FAILED_EXECUTING_BATCH, new String[] { componentId,
					t.getMessage() }, t);
			t.printStackTrace();
			throw new RegistryException(t);
		} finally {
			try {
				if (batchInsert != null)
					batchInsert.close();
			} catch (SQLException e) {
				RegistryLogger.trace(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CLOSING_BATCH, new String[] { e.getMessage() },
						e);
			}
		}
	}

	/**
	 * Returns, as strings, the ids of components with the trimmed name and the given type; several
	 * ids come back when the name is shared within the type.
	 */
	public static Collection getComponentIdByName(final String componentName,
			final ComponentType componentType, final Connection conn)
			throws RegistryException {
		try {

			return (new JDBCTemplate(
					conn,
					"SELECT COMPONENT_ID FROM HSS_COMPONENT WHERE COMPONENT_NAME = ?"
							+ " AND COMPONENT_TYPE_ID = ?")

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { componentName };
					logSqlCall(arguments);
					// Do not transform the case of componentName, only trim it.
					stmt.setString(1, componentName.trim());
					stmt.setInt(2, CommonUtils.getComponentTypeId(componentType));

				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					return rs.getString(1);
				}
			}).executeQuery();

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	// this method finds a property of the component name without looping
	// through
	// all the components of the same type in the cache like for removeComponent
	// method

	public static String getComponentPropertyValueByName(final String name,
			final String propName, final Connection conn)
			throws RegistryException {
		// Reads a property by component name instead of id; the name is bound untrimmed, unlike
		// getComponentIdByName. When several components share the name the first value returned by
		// the database wins, and null means no row matched.
		try {
			Collection result = (new JDBCTemplate(
					conn,
					"SELECT PROPERTY_NAME ,PROPERTY_VALUE FROM HSS_COMPONENT CMP,"
							+ " HSS_COMPONENT_PROPERTY_VALUES PROPS"
							+ " WHERE CMP.COMPONENT_ID=PROPS.COMPONENT_ID"
							+ " AND CMP.COMPONENT_NAME = ?"
							+ " AND PROPERTY_NAME = ?") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { name, propName };
					logSqlCall(arguments);
					stmt.setString(1, name);
					stmt.setString(2, propName);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					return rs.getString(2);
				}
			}).executeQuery();

			if (result.isEmpty())
				return null;
			else
				return (String) result.iterator().next();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	public static Collection getProducts(Connection conn)
			throws RegistryException {
		// Gives one component per row for components whose type id is in the fixed list and that
		// have a version property; others are dropped by the inner join. Each result carries that
		// version property alone, and the join with HSS_COMPONENT_TYPES requires the type id to
		// exist there too. Failures are wrapped in a RegistryException.
		try {
			// product components of the listed types with their version
			return (new JDBCTemplate(
					conn,

					"SELECT HC.COMPONENT_ID, HC.COMPONENT_NAME, HC.COMPONENT_TYPE_ID ,HPV.PROPERTY_NAME,HPV.PROPERTY_VALUE"
							+ " FROM HSS_COMPONENT HC, HSS_COMPONENT_TYPES HCT"
							+ " ,HSS_COMPONENT_PROPERTY_VALUES HPV"
							+ " WHERE HC.COMPONENT_TYPE_ID = HCT.COMPONENT_TYPE_ID"
							+ " AND HC.COMPONENT_ID ="
							+ " HPV.COMPONENT_ID "
							+ " AND HPV.PROPERTY_NAME=?"
							+ " AND HCT.COMPONENT_TYPE_ID IN(13,14,15,16,17,"
							+ " 18, 24,71,73,76,84,85,65,28,107,109,111,113,130,134,138,143,150,151,153,154,157) ")

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					stmt.setString(1, "version");
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {
					ComponentImpl result = ComponentFactory
							.instantiateComponent(rs.getString(1), rs
									.getString(2), CommonUtils
									.getComponentTypeById(rs.getInt(3)));
					result.setPropertyValueForCMSLookup(rs.getString(4), rs
							.getString(5));
					return result;
				}
			}).executeQuery();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	public static Collection getParentNameForComponent(
			final ComponentType parentCompType, final String appId,
			final Connection conn) throws SQLException {

		// Names of the components of parentCompType that have a link of any type pointing to
		// appId; rows are mapped by JDBCTemplate's own processResultSet, since none is overridden
		// here.
		return (new JDBCTemplate(
				conn,
				"SELECT HC.COMPONENT_NAME FROM HSS_COMPONENT_LINKS L, HSS_COMPONENT HC"
						+ " WHERE L.TO_COMPONENT_ID = ?"
						+ " AND HC.COMPONENT_ID=L.FROM_COMPONENT_ID"
						+ " AND HC.COMPONENT_TYPE_ID= ?")

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { appId };
				logSqlCall(arguments);
				stmt.setString(1, appId);
				stmt.setInt(2, CommonUtils.getComponentTypeId(parentCompType));
			}
		}).executeQuery();
	}

	/*
	 * removing the files from HSS_COMPONENT_FILES
	 */
	public static void removeFilesForComponent(final ComponentType type,
			final String componentName, final String fileName,
			final Connection conn) throws SQLException {
		// Deletes one named file from the component of the given type, optionally chosen by name.
		// The subquery is compared with =, so with a blank name the type must hold at most one
		// component: more make the database reject the statement, and with none the subquery is
		// NULL and nothing is deleted.
		String sql = "DELETE FROM HSS_COMPONENT_FILES WHERE FILE_NAME = ? AND COMPONENT_ID = (SELECT COMPONENT_ID FROM HSS_COMPONENT WHERE COMPONENT_TYPE_ID=? ";

		if ((componentName != null) && (componentName.trim().length() > 0)) {
			sql += " AND HSS_COMPONENT.COMPONENT_NAME = ? ";
		}
		sql += " ) ";
		(new JDBCTemplate(conn, sql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { fileName, type };
				logSqlCall(arguments);
				stmt.setString(1, fileName);
				stmt.setInt(2, CommonUtils.getComponentTypeId(type));
				// Position 3 exists only when the name clause was appended above, so this test
				// must stay identical to the one used there.
				if ((componentName != null) && (componentName.trim().length() > 0))
					stmt.setString(3, componentName);
			}
		}).executeUpdate();
	}

	/**
	 * Swaps an application's project link as one transaction: auto-commit is turned off, the old
	 * link removed, the new one inserted, then the work is committed and auto-commit restored. On
	 * SQLException the work is rolled back and auto-commit restored, and a RegistryException
	 * without a cause is thrown, also when the rollback itself fails.
	 */
	protected static void moveApplicationToProject(Connection conn,
			String app_component_id, String destination_project)
			throws RegistryException {
		try {
			conn.setAutoCommit(false);
			removeAdminProjectLinkForApp(conn, app_component_id);
			setAdminProjectLinkForApp(conn, app_component_id,
					destination_project);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (SQLException e) {
			try {
				conn.rollback();
				conn.setAutoCommit(true);
			} catch (SQLException e1) {
				throw new RegistryException();
			}
			throw new RegistryException();
		}

	}

	protected static void removeAdminProjectLinkForApp(Connection conn,
			final String app_component_id) {
		// The subquery finds the app's parent of type 29 and is compared with =, so the app must
		// have at most one such parent; both markers receive the app id.
		String sql_deleteLink = "delete from HSS_COMPONENT_LINKS where from_component_id="
				+ "(SELECT hc.component_id from HSS_COMPONENT_LINKS l, HSS_COMPONENT hc where l.to_component_id = ?"
				+ " AND hc.component_id=l.from_component_id"
				+ " AND hc.component_type_id= 29)"
				+ "and to_component_id=?";
		(new JDBCTemplate(conn, sql_deleteLink)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { app_component_id };
				logSqlCall(arguments);
				stmt.setString(1, app_component_id.toString());
				stmt.setString(2, app_component_id.toString());
			}
		}).executeUpdate();

	}

	protected static void setAdminProjectLinkForApp(Connection conn,
			final String app_component_id, final String project_name)
			throws SQLException {
		String dbName = conn.getMetaData().getDatabaseProductName();
		// INSERT ... SELECT adds one link per type-29 component named project_name, from that
		// component to the app; with no such project nothing is inserted and no error arises.
		// LINK_TYPE is not listed, so the column's database default applies.
		String sql_insertLink = "insert into hss_component_links(from_component_id,to_component_id) select component_id, ? from hss_component where component_name=? and component_type_id=29";
		// DB2 does not accept untyped parameter markers in a select list; concatenating each
		// marker with '' gives it a character type.
		if (dbName.indexOf("DB2") > -1) {
			sql_insertLink = "insert into hss_component_links(from_component_id,to_component_id) select component_id, ('' || ?) from hss_component where component_name= ('' || ?) and component_type_id=29";
		}

		(new JDBCTemplate(conn, sql_insertLink)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				Object[] arguments = { app_component_id };
				logSqlCall(arguments);
				stmt.setString(1, app_component_id.trim());
				stmt.setString(2, project_name.trim());

			}
		}).executeUpdate();

	}

	/**
	 * Collects property name to value for rows whose name contains PoolSize, across all
	 * components; when several components hold the same name, the last row read wins. The
	 * connection passed in is closed in the finally block, so the caller must not use it
	 * afterwards.
	 */
	public static HashMap getPoolAttributes(Connection con) throws SQLException {
		// toUpperCase applies to the SQL literal before the pattern is appended, so keywords and
		// table names are upper-cased while '%PoolSize%' keeps its case.
		String fetch_db_props_sql = "select * from hss_component_property_values where property_name like "
				.toUpperCase() + "'%PoolSize%'";

		HashMap pool_props = new HashMap();
		PreparedStatement pstmt_pool = null;
		ResultSet rows = null;

		try {
			pstmt_pool = con.prepareStatement(fetch_db_props_sql);
			rows = pstmt_pool.executeQuery();
			while (rows.next()) {
				pool_props.put(rows.getString("PROPERTY_NAME"), rows
						.getString("PROPERTY_VALUE"));
			}
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			if (rows != null)
				rows.close();
			if (pstmt_pool != null)
				pstmt_pool.close();
			con.close();
			// Setting con to null clears only the local parameter; the caller's reference is
			// unaffected.
			con = null;
		}
		return pool_props;

	}

	/**
	 * Reads a BLOB from a ResultSet as a byte array.
	 * 
	 * @param rs
	 *            - A JDBC resultSet containing a BLOB SELECT result
	 * @param columnIndex
	 *            - The column that the BLOB is located
	 * @return a populated byte array
	 * @throws SQLException
	 */

	private static byte[] readOracleBlob(ResultSet rs, int columnIndex)
			throws SQLException {

		// Reads the whole BLOB into memory in chunks of the driver's chunk size, starting at
		// position 1 because BLOB offsets are 1-based. With a length of 10000 and a chunk size of
		// 4096, reads start at 1, 4097 and 8193 and return 4096, 4096 and 1808 bytes. SQLException
		// is logged and rethrown; any other error, such as a column value that is not a BLOB, is
		// logged and yields null.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] fileContent = null;
		String[] args = { (rs.getClass().getName()) };
		RegistryLogger.debug(RegistryMessageKeys.RESULTSET_IMPLEMENTATION_CLASS, args);
		try {
			// An exact class-name match selects the native driver path; any other result set class
			// goes through getObject below.
			if (rs.getClass().getName().equals(
					"oracle.jdbc.driver.OracleResultSetImpl")) {
				BLOB fileBlob = null;
				OracleResultSet myOracleResultSet = (OracleResultSet) rs;
				fileBlob = myOracleResultSet.getBLOB(columnIndex);

				long blobLength = fileBlob.length();
				int chunkSize = fileBlob.getChunkSize();
				byte[] binaryBuffer = new byte[chunkSize];
				int bytesRead = 0;
				int totbytesRead = 0;
				int totbytesWritten = 0;

				for (long position = 1; position <= blobLength; position += chunkSize) {
					bytesRead = fileBlob
							.getBytes(position, chunkSize, binaryBuffer);
					// Writing bytesRead bytes instead of the whole buffer keeps the shorter final
					// chunk from appending stale bytes left from the previous read.
					os.write(binaryBuffer, 0, bytesRead);
					totbytesRead = totbytesRead + bytesRead;
					totbytesWritten += bytesRead;
				}

				fileContent = os.toByteArray();
				RegistryLogger.debug(RegistryMessageKeys.SUCCESSFULLY_READ_ORACLE_BLOB);
				return fileContent;

			} else {
				Object weblogicObject = rs.getObject(columnIndex);
				BLOB fileBlob = null;
				// Blob here is the WebLogic wrapper type from the imports, not java.sql.Blob;
				// getVendorObj yields the underlying driver object, which is cast to
				// oracle.sql.BLOB.
				if (weblogicObject instanceof Blob) {
					Blob weblogicBlob = (Blob) weblogicObject;
					fileBlob = (BLOB) weblogicBlob.getVendorObj();
				} else {
					fileBlob = (BLOB) weblogicObject;
				}

				long blobLength = fileBlob.length();
				int chunkSize = fileBlob.getChunkSize();
				byte[] binaryBuffer = new byte[chunkSize];
				int bytesRead = 0;
				int totbytesRead = 0;
				int totbytesWritten = 0;

				for (long position = 1; position <= blobLength; position += chunkSize) {
					bytesRead = fileBlob
							.getBytes(position, chunkSize, binaryBuffer);
					os.write(binaryBuffer, 0, bytesRead);

					totbytesRead = totbytesRead + bytesRead;
					totbytesWritten += bytesRead;
				}

				fileContent = os.toByteArray();
				RegistryLogger.debug(RegistryMessageKeys.SUCCESSFULLY_READ_ORACLE_BLOB);
				return fileContent;
			}
		} catch (SQLException sqlException) {
			RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_READING_BLOB, sqlException);
			throw sqlException;
		} catch (Throwable th) {
			RegistryLogger.error(RegistryMessageKeys.UNEXPECTED_EXCEPTION_WHEN_READING_BLOB, th);
			return null;
		}
	}

	// returns host:port of the active server of the given essbase cluster, or
	// only the host when the port is 0
	public static String getActiveEssbaseServer(final Connection conn,
			final String clusterName) throws RegistryException {
		// Columns 2 and 3 are read by position from SELECT *, so the method depends on the column
		// order of ESS_FAILOVER_ACTIVE_NODE_VIEW. When several rows match the cluster, the first
		// element of the result is used; null means no row, and failures are wrapped in a
		// RegistryException.
		try {
			String sqlStatement = "SELECT * FROM ESS_FAILOVER_ACTIVE_NODE_VIEW WHERE CLUSTER_NAME = ? ";
			Collection result = (new JDBCTemplate(conn, sqlStatement) {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { clusterName };
					logSqlCall(arguments);
					stmt.setString(1, clusterName);
					// fetch more rows per round trip to the db server
					stmt.setFetchSize(300);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws RegistryException, SQLException {

					String esbHost = rs.getString(2);
					String esbPort = rs.getString(3);

					// The port is trimmed before the test, so " 0 " also counts as zero; host "h1"
					// with port "9000" gives "h1:9000".
					if (esbPort != null && esbPort.trim().equals("0"))
						return esbHost;
					else
						return esbHost + ":" + esbPort;
				}

			}).executeQuery();

			if (result.isEmpty())
				return null;
			else
				return (String) result.iterator().next();
		} catch (Throwable e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * optimized for setting a component
	 */
	protected static void newComponentOptimized(Connection conn,
			final Component comp) throws SQLException {
		// Inserts the bare component row: COMPONENT_NAME receives the string form of the component
		// type and COMPONENT_TYPE_ID its value(), and the date columns are not set by this
		// statement. Properties, links and files are written by the other helpers.
		String insert_new_comp_sql = "insert into hss_component(component_id,component_name,component_type_id) values(?,?,?) ";
		(new JDBCTemplate(conn, insert_new_comp_sql) {
			@Override
			protected void processArguments(PreparedStatement pstmt)
					throws SQLException {
				Object[] arguments = { comp.getId(),
						comp.getComponentType().toString(),
						comp.getComponentType().value() };
				logSqlCall(arguments);
				pstmt.setString(1, comp.getId());
				pstmt.setString(2, comp.getComponentType().toString());
				pstmt.setInt(3, comp.getComponentType().value());
			}
		}).executeUpdateWithException();
	}

	/**
	 * Inserts links from componentId to each listed target in one batch, binding linkType as a
	 * parameter so a single prepared statement serves every row. Unlike saveChildren no existence
	 * checks are made, so unknown ids are left to the database. A null list executes an empty
	 * batch. Any failure, including one while closing the statement, becomes a RegistryException.
	 */
	protected static void setLinksUsingBatchedInserts(Connection conn,
			final List targetComponentIdList, final String componentId,
			final int linkType) throws RegistryException {
		PreparedStatement batchInsert = null;

		try {
			final String batchInsertSQL = "INSERT INTO HSS_COMPONENT_LINKS(FROM_COMPONENT_ID,TO_COMPONENT_ID,LINK_TYPE) VALUES(?, ?, ?)";
			batchInsert = conn.prepareStatement(batchInsertSQL);

			if (targetComponentIdList != null) {
				Iterator targetComponentIdListIterator = targetComponentIdList
						.iterator();
				while (targetComponentIdListIterator.hasNext()) {
					String targetId = targetComponentIdListIterator.next()
							.toString();
					if (targetId != null) {
						batchInsert.setString(1, componentId); // from
						batchInsert.setString(2, targetId); // to
						batchInsert.setInt(3, linkType); // link type
						batchInsert.addBatch();
					}
				}
			}

			if (batchInsert != null)
				batchInsert.executeBatch();
		} catch (BatchUpdateException bue) {
			throw new RegistryException(bue);
		} catch (Throwable th) {
			throw new RegistryException(th);
		} finally {
			try {
				if (batchInsert != null)
					batchInsert.close();
			} catch (SQLException sqlException) {
				throw new RegistryException(sqlException);
			}
		}
	}

	/**
	 * optimized for setting a linking a component to another in DB
	 */
	protected static void setLinkOptimized(Connection conn,
			final Component parent, final Component child, int linkType)
			throws RegistryException {
		// Inserts one link between the two components' ids with the given type; any exception is
		// wrapped in a RegistryException.
		try {
			String insert_links_comps_sql = "insert into hss_component_links(from_component_id,to_component_id,link_type) values(?,?,?)";
			(new JDBCTemplate(conn, insert_links_comps_sql) {
				@Override
				protected void processArguments(PreparedStatement pstmt)
						throws SQLException {
					Object[] arguments = { parent.getId(), child.getId(), linkType };
					logSqlCall(arguments);
					pstmt.setString(1, parent.getId());
					pstmt.setString(2, child.getId());
					pstmt.setInt(3, linkType);
				}
			}).executeUpdateWithException();
		} catch (Exception e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * optimized for setting or updating file content
	 */
	protected static void setFileContentOptimized(Connection conn,
			final Component comp, final String fname, final byte[] filecontent)
			throws RegistryException {
		// Chooses INSERT or UPDATE by first checking isFileAvailableinDB for this component and
		// file name. A SQLIntegrityConstraintViolationException from the insert, as when the same
		// file is stored between the check and the insert, ends the call without an exception;
		// other SQLExceptions are wrapped.
		try {
			if (!isFileAvailableinDB(conn, comp.getId(), fname))
				insertFileContent(conn, comp, fname, filecontent);
			else
				updateFileContent(conn, comp, fname, filecontent);
		} catch (SQLIntegrityConstraintViolationException e) {

		} catch (SQLException e) {
			throw new RegistryException(e);
		}
	}

	/**
	 * Checks whether the component with the given id has a file with the
	 * given name.
	 */
	private static boolean isFileAvailableinDB(Connection conn, String id,
			final String fname) {
		// True when the component already has a file with exactly this name.
		String check_file_sql = "select file_name from hss_component_files where component_id=? and file_name=?";
		return !(new JDBCTemplate(conn, check_file_sql) {
			@Override
			protected void processArguments(PreparedStatement pstmt)
					throws SQLException {
				pstmt.setString(1, id);
				pstmt.setString(2, fname);
			}
		}).executeQuery().isEmpty();

	}

	// Checks whether any component has a file with the given name
	static boolean isFileAvailableinDB(Connection conn, final String fname) {
		// Same test without the component id: true when any component has a file with this name.
		String check_file_sql = "select file_name from hss_component_files where file_name=?";
		return !(new JDBCTemplate(conn, check_file_sql) {
			@Override
			protected void processArguments(PreparedStatement pstmt)
					throws SQLException {
				pstmt.setString(1, fname);
			}
		}).executeQuery().isEmpty();

	}
	
	private static boolean isPropertyAvailableinDB(Connection conn,
			final String componentId, final String propertyName) {
		// Existence test used by setPropertyValueBatched to route a property into its INSERT or
		// its UPDATE batch.
		String check_property_sql = "SELECT PROPERTY_NAME FROM HSS_COMPONENT_PROPERTY_VALUES WHERE COMPONENT_ID=? and PROPERTY_NAME=?";
		return !(new JDBCTemplate(conn, check_property_sql) {
			@Override
			protected void processArguments(PreparedStatement pstmt)
					throws SQLException {
				Object[] arguments = { componentId, propertyName };
				logSqlCall(arguments);
				pstmt.setString(1, componentId);
				pstmt.setString(2, propertyName);
			}
		}).executeQuery().isEmpty();

	}
	
	private static void updateFileContent(Connection conn, final Component comp,
			final String fname, final byte[] filecontent) {
		// Binding follows this statement's order, content then component id then file name, which
		// differs from the column order used by insertFileContent.
		String update_file_sql = "update hss_component_files set file_content=? where component_id=? and file_name=?";
		(new JDBCTemplate(conn, update_file_sql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setBytes(1, filecontent);
				stmt.setString(2, comp.getId()); // component id
				stmt.setString(3, fname); // key
			}
		}).executeUpdate();

	}

	// Insert config history in database from parameter object
	public static void insertConfigHistory(Connection conn,
			final ConfigHistoryParam configHistory) throws SQLException {
		// Each insert gets a fresh id from CommonUtils.generateID, so an id already set on
		// configHistory is not stored. The twelve values are bound in the order of the column
		// list.
		String insertConfigHistorySql = "insert into config_history (config_history_id, start_date_time, release_version, config_duration, status, server_name, tool_name, tag, action, component, config_history_comment, instance_name) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		(new JDBCTemplate(conn, insertConfigHistorySql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setString(1, CommonUtils.generateID());
				stmt.setTimestamp(2, configHistory.getStartDate());
				stmt.setString(3, configHistory.getReleaseVersion());
				stmt.setLong(4, configHistory.getDuration());
				stmt.setInt(5, configHistory.getStatus());
				stmt.setString(6, configHistory.getServerName());
				stmt.setString(7, configHistory.getToolName());
				stmt.setString(8, configHistory.getTag());
				stmt.setString(9, configHistory.getAction());
				stmt.setString(10, configHistory.getComponent());
				stmt.setString(11, configHistory.getComment());
				stmt.setString(12, configHistory.getInstance());
			}
		}).executeUpdateWithException();
	}

	// Get config history from the database
	public static Collection getConfigHistory(final Connection conn,
			final ConfigHistoryParam configHistory) throws RegistryException,
			SQLException {
		// Builds the WHERE clause from the non-empty criteria in a fixed order (start date,
		// release, server, tool, tag, action, status), joined by and; blank strings count as
		// absent and a status of -1 means no status filter. The start date is matched exactly, not
		// as a range, and results are ordered by start_date_time.
		final String sqlStatement;

		boolean whereClauseAdded = false;

		StringBuffer sqlStatementBuffer = new StringBuffer(
				"select config_history_id, start_date_time, release_version,"
						+ " config_duration, status, server_name,"
						+ " tool_name, tag, action, component, config_history_comment, instance_name "
						+ "from config_history where ");

		if (configHistory.getStartDate() != null) {
			sqlStatementBuffer.append(" start_date_time = ? ");
			whereClauseAdded = true;
		}
		if ((configHistory.getReleaseVersion() != null)
				&& (!configHistory.getReleaseVersion().trim().equals(""))) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" release_version = ? ");
			whereClauseAdded = true;
		}
		if ((configHistory.getServerName() != null)
				&& (!configHistory.getServerName().trim().equals(""))) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" server_name = ? ");
			whereClauseAdded = true;
		}
		if ((configHistory.getToolName() != null)
				&& (!configHistory.getToolName().trim().equals(""))) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" tool_name = ? ");
			whereClauseAdded = true;
		}
		if ((configHistory.getTag() != null)
				&& (!configHistory.getTag().trim().equals(""))) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" tag = ? ");
			whereClauseAdded = true;
		}
		if ((configHistory.getAction() != null)
				&& (!configHistory.getAction().trim().equals(""))) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" action = ? ");
			whereClauseAdded = true;
		}
		if (configHistory.getStatus() != -1) {
			if (whereClauseAdded) {
				sqlStatementBuffer.append(" and ");
			}
			sqlStatementBuffer.append(" status = ? ");
			whereClauseAdded = true;
		}
		String sqlStatementAfterProcessing = sqlStatementBuffer.toString();

		// With no criteria the text ends in "where ", which is replaced by a space so the
		// statement becomes a plain select with the order by. For release "R" and status 2 it
		// reads: ... where release_version = ? and status = ? order by start_date_time.
		if (sqlStatementAfterProcessing.endsWith("where ")) {
			sqlStatementAfterProcessing = sqlStatementAfterProcessing.replace(
					"where ", " ");
		}
		sqlStatement = sqlStatementAfterProcessing
				+ " order by start_date_time ";

		return (new JDBCTemplate(conn, sqlStatement) {

			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				int index = 1;

				// Binding rediscovers which criteria were added by searching the final SQL text in
				// the same order they were appended, so positions line up; a new criterion needs a
				// fragment that no other part of the statement contains.
				if (sqlStatement.contains("start_date_time = ")) {
					stmt.setTimestamp(index, configHistory.getStartDate());
					index++;
				}
				if (sqlStatement.contains("release_version = ")) {
					stmt.setString(index, configHistory.getReleaseVersion());
					index++;
				}
				if (sqlStatement.contains("server_name = ")) {
					stmt.setString(index, configHistory.getServerName());
					index++;
				}
				if (sqlStatement.contains("tool_name = ")) {
					stmt.setString(index, configHistory.getToolName());
					index++;
				}
				if (sqlStatement.contains("tag = ")) {
					stmt.setString(index, configHistory.getTag());
					index++;
				}
				if (sqlStatement.contains("action = ")) {
					stmt.setString(index, configHistory.getAction());
					index++;
				}
				if (sqlStatement.contains("status = ")) {
					stmt.setInt(index, configHistory.getStatus());
					index++;
				}
				stmt.setFetchSize(300);
			}

			@Override
			protected Object processResultSet(ResultSet rs)
					throws RegistryException, SQLException {
				// Each row becomes a new ConfigHistoryParam; column positions follow the select
				// list above.
				Collection configHistoryList = new ArrayList();

				while (rs.next()) {
					ConfigHistoryParam configHistoryParam = new ConfigHistoryParam();
					configHistoryParam.setId(rs.getString(1));
					configHistoryParam.setStartDate(rs.getTimestamp(2));
					configHistoryParam.setReleaseVersion(rs.getString(3));
					configHistoryParam.setDuration(rs.getLong(4));
					configHistoryParam.setStatus(rs.getInt(5));
					configHistoryParam.setServerName(rs.getString(6));
					configHistoryParam.setToolName(rs.getString(7));
					configHistoryParam.setTag(rs.getString(8));
					configHistoryParam.setAction(rs.getString(9));
					configHistoryParam.setComponent(rs.getString(10));
					configHistoryParam.setComment(rs.getString(11));
					configHistoryParam.setInstance(rs.getString(12));
					configHistoryList.add(configHistoryParam);
				}
				return configHistoryList;
			}

		}).executeQueryWithException();
	}

	public static void insertRegistryLock(Connection conn,
			final RegistryLock registryLock) throws SQLException {
		// Stores the lock's timestamp, server name and process id as the strings given by
		// registryLock.
		String insertRegistryLockSql = "INSERT INTO EPM_REGISTRY_LOCK "
				+ "(LOCK_TIMESTAMP, LOCK_SERVER_NAME, LOCK_PROCESS_ID) "
				+ "VALUES (?,?,?)";
		(new JDBCTemplate(conn, insertRegistryLockSql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setString(1, registryLock.getLockTimeStamp());
				stmt.setString(2, registryLock.getServerName());
				stmt.setString(3, registryLock.getProcessId());
			}
		}).executeUpdateWithException();
	}

	public static void updateRegistryLockTimestamp(Connection conn,
			final String lockTimeStamp, final String serverName)
			throws SQLException {
		// Changes the timestamp of the lock row owned by serverName; when another server owns the
		// lock no row matches, and the update count is not returned to the caller.
		String updateLockSql = "UPDATE EPM_REGISTRY_LOCK SET LOCK_TIMESTAMP = ? WHERE LOCK_SERVER_NAME = ?";
		(new JDBCTemplate(conn, updateLockSql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setString(1, lockTimeStamp);
				stmt.setString(2, serverName);
			}
		}).executeUpdateWithException();
	}

	public static void deleteRegistryLock(Connection conn) throws SQLException {
		// Removes every lock row, whichever server created it.
		String deleteLockSql = "DELETE FROM EPM_REGISTRY_LOCK";
		(new JDBCTemplate(conn, deleteLockSql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
			}
		}).executeUpdateWithException();
	}

	public static RegistryLock getRegistryLockProperties(Connection conn)
			throws RegistryException, SQLException {

		// Returns the first lock row as a RegistryLock marked locked, or null when the table is
		// empty. processResultSet advances the cursor itself and returns null for an empty table,
		// and the null check below treats a collection holding that null like an empty one.
		final String sqlStatement = "SELECT LOCK_TIMESTAMP, LOCK_SERVER_NAME, LOCK_PROCESS_ID "
				+ "FROM EPM_REGISTRY_LOCK";

		Collection result = (new JDBCTemplate(conn, sqlStatement) {

			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setFetchSize(300);
			}

			@Override
			protected Object processResultSet(ResultSet rs)
					throws RegistryException, SQLException {
				RegistryLock myRegistryLock = null;

				// only the first row is read
				if (rs.next()) {
					myRegistryLock = new RegistryLock();
					myRegistryLock.setIsRegistryLocked(true);
					myRegistryLock.setLockTimeStamp(rs.getString(1));
					myRegistryLock.setServerName(rs.getString(2));
					myRegistryLock.setProcessId(rs.getString(3));
				}
				return myRegistryLock;

			}

		}).executeQueryWithException();

		if ((result != null) && (result.size() > 0)) {
			Object lockObject = result.iterator().next();
			if (lockObject != null) {
				return (RegistryLock) lockObject;
			}
		}
		return null;
	}

	// Get the Config History versions
	public static Collection getConfigHistoryVersions(final Connection conn)
			throws RegistryException, SQLException {
		final String sqlStatement;

		// Distinct versions come from sorting in SQL and dropping a value equal to the one before
		// it: [a, a, b] becomes [a, b]. This depends on the ORDER BY putting equal versions next
		// to each other.
		sqlStatement = "select release_version from config_history "
				+ "order by release_version ";

		return (new JDBCTemplate(conn, sqlStatement) {

			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setFetchSize(300);
			}

			@Override
			protected Object processResultSet(ResultSet rs)
					throws RegistryException, SQLException {
				Collection versionsList = new ArrayList();
				String prev = "";
				String next = "";

				while (rs.next()) {
					next = rs.getString(1);
					if (!next.equals(prev)) {
						versionsList.add(next);
					}
					prev = next;
				}
				return versionsList;
			}

		}).executeQueryWithException();
	}

	/**
	 * Inserts a file row and declares SQLException, so a constraint violation reaches
	 * setFileContentOptimized, which handles it.
	 */
	private static void insertFileContent(Connection conn,
			final Component comp, final String fname, final byte[] filecontent)
			throws SQLException {
		String insert_file_sql = "insert into hss_component_files(component_id,file_name,file_content) values(?,?,?)";
		(new JDBCTemplate(conn, insert_file_sql)

		{
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {
				stmt.setString(1, comp.getId());
				stmt.setString(2, fname); // key
				stmt.setBytes(3, filecontent);
			}
		}).executeUpdateOptimized();

	}

	/**
	 * optimized for setting name in DB
	 */
	protected static void setNameOptimized(Connection conn, final String id,
			final String name) {

		// Renames a component by id; no row matches when the id is unknown, and the count is not
		// checked.
		String update_name_sql = "update hss_component set component_name=? where component_id=?";
		(new JDBCTemplate(conn, update_name_sql) {
			@Override
			protected void processArguments(PreparedStatement stmt)
					throws SQLException {

				stmt.setString(1, name);
				stmt.setString(2, id);

			}
		}).executeUpdate();

	}

	/*
	 * Fallback for getComponentById: uses outer joins so that a component is
	 * returned even without properties or links, and also loads its files.
	 */
	private static Component getSafeComponentById(Connection conn,
			final String id) throws RegistryException {
		RegistryLogger.debug(RegistryMessageKeys.RETRY_LOOKUP_LEFTJOIN, new String[] { id });
		Collection res;

		try {

			// Adds HSS_COMPONENT_FILES as a fourth outer join, so rows multiply: 3 properties, 2
			// links and 2 files give 12 rows, and each file's content is read again on every row
			// it appears on, overwriting the same map entry.
			res = (new JDBCTemplate(
					conn,
					"SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,C.TO_COMPONENT_ID,C.LINK_TYPE,D.FILE_NAME,D.FILE_CONTENT FROM HSS_COMPONENT A LEFT JOIN  HSS_COMPONENT_PROPERTY_VALUES B ON A.COMPONENT_ID=B.COMPONENT_ID LEFT JOIN HSS_COMPONENT_LINKS C ON A.COMPONENT_ID IN (C.FROM_COMPONENT_ID ,C.TO_COMPONENT_ID) LEFT JOIN HSS_COMPONENT_FILES D ON A.COMPONENT_ID=D.COMPONENT_ID  WHERE A.COMPONENT_ID=?") {
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { id };
					logSqlCall(arguments);
					stmt.setString(1, id);
					// fetch more rows per round trip to the db server
					stmt.setFetchSize(300);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					Properties dbprops = new Properties();
					Map files = new HashMap();
					Collection type1Children = new HashSet();
					Collection type1parents = new HashSet();

					Collection type2Children = new HashSet();
					Collection type2parents = new HashSet();
					ComponentImpl result = null;
					while (rs != null && rs.next()) {
						if (result == null) {
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));
						}
						// Allow null as property value.
						if (rs.getString(6) != null) {
							String value = rs.getString(7);
							dbprops.put(rs.getString(6),
									value != null ? value : "");
						}

						if (rs.getString(8) != null && rs.getString(9) != null
								&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
							if (rs.getString(8).equals(rs.getString(1))) {
								type1Children.add(rs.getString(9));
							}

							if (rs.getString(9).equals(rs.getString(1))) {
								type1parents.add(rs.getString(8));
							}
						}

						if (rs.getString(8) != null && rs.getString(9) != null
								&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
							if (rs.getString(8).equals(rs.getString(1))) {
								type2Children.add(rs.getString(9));
							}

							if (rs.getString(9).equals(rs.getString(1))) {
								type2parents.add(rs.getString(8));
							}
						}
						
						// A non-null FILE_NAME marks a joined file row; a null content, as
						// readOracleBlob returns after an unexpected error, is not stored.
						if (rs.getString(11) != null) {
							Object fileContent = null;

							if (conn.getMetaData().getDatabaseProductName()
									.indexOf("Oracle") > -1) {
								fileContent = JDBCRegistryUtils.readOracleBlob(
										rs, 12);
							} else {

								fileContent = CommonUtils.load(rs.getBlob(12)
										.getBinaryStream());
							}

							if (fileContent != null) {
								files.put(rs.getString(11), fileContent);
							}

						}
					}

					if (result != null) {
						result.setPropertiesMap(dbprops);
						// Unlike getComponentById, the files map set here carries the contents
						// gathered above.
						result.setFilesMap(files);
						result.setChildrenIdsList(type1Children);
						result.setParentsIdsList(type1parents);
						result.setDependentChildrenIdsList(type2Children);
						result.setDependentParentsIdsList(type2parents);

					}
					return result;
				}
			}).executeQueryOptimized();

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
		return !res.isEmpty() ? (Component) res.iterator().next() : null;
	}

	/**
	 * Changes the id of a component.
	 * 
	 * @param newComponentId
	 * @param oldComponentId
	 * @throws RegistryException
	 */
	public static void updateComponentId(final String newComponentId,
			final String oldComponentId, final Connection conn)
			throws RegistryException {
		// Changes the id of the HSS_COMPONENT row; property, link and file rows that reference the
		// old id are not touched by this statement. Failures are printed and wrapped in a
		// RegistryException.
		try {
			String sql = "UPDATE HSS_COMPONENT SET COMPONENT_ID = ? WHERE COMPONENT_ID = ?";
			(new JDBCTemplate(conn, sql)

			{
				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { newComponentId, oldComponentId };
					logSqlCall(arguments);
					stmt.setString(1, newComponentId);
					stmt.setString(2, oldComponentId);
				}
			}).executeUpdate();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RegistryException(e);
		}
	}

	/**
	 * Returns the id of the essbase cluster component mapped to the given
	 * server name, or an empty string when there is none.
	 */

	private static String getEssbaseClusterIDFromNewTable(final Connection conn,
			String serverName) {
		// Matches the server name case-insensitively: the column is lowered with LOWER and the
		// argument with toLowerCase. A null or empty server name, a null or closed connection, no
		// matching row or an exception, which is logged, leaves the initial return value in place.
		PreparedStatement psmt = null;
		ResultSet set = null;
		String toReturn = "";
		try {

			if ((serverName != null) && (serverName.length() > 0) && ((null != conn) && (!conn.isClosed()))) {

				RegistryLogger.info(RegistryMessageKeys.SERVER_NEW_TABLE, new String[] { serverName });
				final String select_query = "SELECT CLUSTER_COMPONENT_ID FROM ESS_CLUSTER_SERVER_MAPPING WHERE LOWER(SERVER_NAME)=?";

				psmt = conn.prepareStatement(select_query);
				psmt.setString(1, serverName.toLowerCase());
				set = psmt.executeQuery();

				if (set != null && set.next()) {
					toReturn = set.getString(1);
					return toReturn;

				}
			}
			if(serverName == null || serverName.isEmpty())
			{
				RegistryLogger.info(RegistryMessageKeys.SERVER_STR_NULL);
			}
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.ERROR_IN_FETCHING_CLUSTER_ID, e);
		} finally {
			try {
				if (set != null)
					set.close();
				if (psmt != null)
					psmt.close();
			} catch (Exception e) {
			}

		}
		return toReturn;

	}

	/**
	 * Returns the name of the essbase cluster the given server is mapped to,
	 * or null when there is none.
	 */

	protected static String getEssbaseClusterNameFromRegistry(Connection conn,
			String server) {
		// Two-step lookup: the cluster id from the mapping table, then that id's COMPONENT_NAME in
		// HSS_COMPONENT. No mapping, no component row or an exception, which is logged, returns
		// null.
		String name = null;
		PreparedStatement pstmt = null;
		ResultSet set = null;
		try {

			String clusid = getEssbaseClusterIDFromNewTable(conn, server);
			if ((null != conn) && (!conn.isClosed())
					&& (clusid != null && clusid.length() > 0)) {

				RegistryLogger.info(RegistryMessageKeys.CLUSTERID_STR_NEW_TABLE, new String[] { clusid });
				String select_query = "select component_name from  hss_component where component_id=?";
				// Upper-casing the SQL changes keywords and identifiers alone, since the statement
				// holds no string literals.
				pstmt = conn.prepareStatement(select_query.toUpperCase());
				pstmt.setString(1, clusid);

				set = pstmt.executeQuery();
				if (set != null && set.next()) {
					name = set.getString(1);
					return name;

				}
			}
			if(clusid == null || clusid.isEmpty()){
				RegistryLogger.info(RegistryMessageKeys.CLUSTERID_STR_NULL);
			}
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.ERROR_IN_FETCHING_CLUSTER_NAME, e);
		} finally {
			try {
				if (pstmt != null && set != null) {
					pstmt.close();
					set.close();
				}
			} catch (Exception e) {
			}

		}
		return name;
	}

	public static Map getAllEssbaseClusterMappings() {
		// Opens a dedicated connection, so it needs none from the caller, and closes it in the
		// finally block. Returns cluster to server names; a failed connection or query returns
		// whatever was collected, possibly an empty map.
		Connection conn = null;
		final Map mappings = new HashMap();

		try {
			conn = RegistryUtils.createNewConnection();
		} catch (RegistryException re) {
			// silently swallow this
		}

		String sql = "SELECT * from ESS_CLUSTER_SERVER_MAPPING";

		try {
			if (null != conn && (!conn.isClosed())) {
				(new JDBCTemplate(conn, sql) {
					@Override
					protected Object processResultSet(ResultSet rs)
							throws SQLException {

						// Handles the current row without advancing the cursor, filling mappings
						// as a side effect: columns 1 and 2 of SELECT * are taken as cluster and
						// server. Several servers of one cluster are joined with a tab, space, tab
						// separator, so rows (c1, s1) and (c1, s2) give c1 -> "s1\t \ts2". Rows
						// with a null or empty cluster or server are skipped.
						if (rs != null) {
							String cluster = rs.getString(1);
							String server = rs.getString(2);

							if (cluster != null && server != null
									&& (!cluster.isEmpty())
									&& (!server.isEmpty())) {
								if (!mappings.containsKey(cluster)) {
									mappings.put(cluster, server);
								} else if (mappings.containsKey(cluster)) {
									String mapValue = mappings.get(
											cluster).toString()
											+ "\t \t"
											+ server;
									mappings.put(cluster, mapValue);
								}
							}
						}
						return null;
					}
				}).executeQuery();
			}

		} catch (SQLException se) {

		} finally {

			try {
				if (null != conn && (!conn.isClosed())) {
					conn.close();
				}
			} catch (SQLException sqe) {
				// silently supress this too

			}

		}
		return mappings;

	}


	/**
	 * Provide user with all components in the HSS_COMPONENT table with the
	 * given IDs
	 */

	public static Collection getAllComponentsByIds(final Connection conn,
			Collection ids) {
		// Builds one OR term per id and binds the ids in the same iteration order, returning the
		// components with properties and links merged by id. The inner joins leave out components
		// lacking properties or links, and an exception ends the method with the empty set it
		// started with.
		Collection col = new HashSet();

		try {
			String inClause = "";

			for (Iterator itr = ids.iterator(); itr.hasNext();) {
				@SuppressWarnings("unused")
				Object item = itr.next();
				inClause += "A.COMPONENT_ID=? OR  ";
			}

			// Strips the trailing "OR  " (four characters) and wraps the terms in parentheses: for
			// two ids "A.COMPONENT_ID=? OR  A.COMPONENT_ID=? OR  " becomes "(A.COMPONENT_ID=? OR
			// A.COMPONENT_ID=?)". Without the parentheses, AND would bind tighter than OR and the
			// later terms would match rows outside the join conditions.
			if (inClause.lastIndexOf("OR") == (inClause.length() - 4)) {
				inClause = "("
						+ inClause.substring(0, inClause.lastIndexOf("OR"))
								.trim() + ")";
			}

			String query = "SELECT A.COMPONENT_ID,A.COMPONENT_NAME,A.COMPONENT_TYPE_ID,A.LAST_UPDATE_DT,A.CREATE_DT,"
					+ "B.PROPERTY_NAME,B.PROPERTY_VALUE,C.FROM_COMPONENT_ID,"
					+ "C.TO_COMPONENT_ID,C.LINK_TYPE FROM HSS_COMPONENT A ,"
					+ "HSS_COMPONENT_PROPERTY_VALUES B,HSS_COMPONENT_LINKS C"
					+ " WHERE  B.COMPONENT_ID=A.COMPONENT_ID "
					+ "AND (C.FROM_COMPONENT_ID=A.COMPONENT_ID OR "
					+ "C.TO_COMPONENT_ID=A.COMPONENT_ID) AND  " + inClause;

			col = (new JDBCTemplate(conn, query) {
				@Override
				protected void processArguments(PreparedStatement pstmt)
						throws SQLException {
					pstmt.setFetchSize(500);
					int positionParam = 0;
					// Positions start at 1 and follow the same iteration over ids as the clause
					// builder, so the collection must not change between the two passes.
					for (Iterator itr = ids.iterator(); itr.hasNext();) {
						positionParam++;
						pstmt.setString(positionParam, itr.next().toString());
					}
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					ComponentImpl result = null;

					Collection matchedComponents = new HashSet();
					// instantiated components by id, used to look up
					// duplicates
					HashMap<String, Component> instantiatedComponents = new HashMap<String, Component>();

					// Merged by component id as in getComponentsByName.
					while (rs.next()) {
						if (instantiatedComponents.containsKey(rs.getString(1))) {
							// The goal is to analyze all joined records for
							// component
							// and don't waste time on queries to data base
							// thanks to joins
							result = (ComponentImpl) instantiatedComponents
									.get(rs.getString(1));

							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}

						}

						if (!instantiatedComponents.containsKey(rs.getString(1))) { // the
																					// first
																					// time
																					// occurance
																					// of
																					// the
																					// same
																					// component
																					// id
							result = ComponentFactory.instantiateComponent(
									rs.getString(1), rs.getString(2),
									CommonUtils.getComponentTypeById(rs
											.getInt(3)));
							result.setModifiedDateTime(rs.getTimestamp(4));
							result.setCreateDateTime(rs.getTimestamp(5));

							instantiatedComponents.put(rs.getString(1), result); // store
																					// instance
																					// of
																					// component

							// Initialize state of the component on base of
							// currently read row

							// properties might appear as null in case of joins
							if (rs.getString(6) != null) {
								String value = rs.getString(7);
								result.setPropertyValueForCMSLookup(rs
										.getString(6),
										value != null ? value : "");
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_CHILD) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToChildrenList(rs.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToParentList(rs.getString(8));
								}
							}

							if (rs.getString(8) != null
									&& rs.getString(9) != null
									&& rs.getInt(10) == RegistryConstants.LINK_TYPE_DEPENDS) {
								if (rs.getString(8).equals(rs.getString(1))) {
									result.addIdToDependantChildrenList(rs
											.getString(9));
								}

								if (rs.getString(9).equals(rs.getString(1))) {
									result.addIdToDependantParentList(rs
											.getString(8));
								}
							}
						}

					}

					Iterator itr = instantiatedComponents.entrySet()
							.iterator();

					while (itr.hasNext()) {
						Map.Entry<String, Component> entry = (Map.Entry<String, Component>) itr
								.next();
						matchedComponents.add(entry.getValue());
					}

					return matchedComponents;

				}
			}).executeQueryOptimized();
		} catch (Exception e) {

		}

		return col;
	}

	/**
	 * Returns the properties whose names contain the filter, for components of
	 * the given type.
	 */

	protected static HashMap getPropertiesMatchingFilter(final String filter,
			final int type, Connection conn) throws RegistryException {
		// Returns name to value for properties, on components of the given type, whose names
		// contain filter; % and _ inside filter act as LIKE wildcards. When several components
		// hold the same name, the last row read wins. Null is returned when executeQueryOptimized
		// yields no element, and failures are wrapped in a RegistryException.
		HashMap matchingProperties = new HashMap();
		try {
			String query = "SELECT PROPERTY_NAME,PROPERTY_VALUE FROM HSS_COMPONENT"
					+ "_PROPERTY_VALUES HCPV,HSS_COMPONENT  HC WHERE HCPV.COMPONENT_ID=HC.COMPONENT_ID "
					+ "AND HCPV.PROPERTY_NAME LIKE ? AND HC.COMPONENT_TYPE_ID=?";
			Collection result = (new JDBCTemplate(conn, query) {

				@Override
				protected void processArguments(PreparedStatement stmt)
						throws SQLException {
					Object[] arguments = { type, filter };
					logSqlCall(arguments);
					// Wrapping the filter in % on both sides makes the LIKE a substring match:
					// "Pool" matches "maxPoolSize".
					stmt.setString(1, "%" + filter + "%");
					stmt.setInt(2, type);
				}

				@Override
				protected Object processResultSet(ResultSet rs)
						throws SQLException {
					HashMap allvalues = new HashMap();
					if (rs != null) {

						while (rs.next()) {
							String key = rs.getString(1);
							String value = rs.getString(2);

							if (key != null && value != null) {
								allvalues.put(key, value);
							}
						}
					}
					return allvalues;
				}

			}).executeQueryOptimized();
			if (result.isEmpty()) {
				return null;
			}
			// else return single entry
			else {
				matchingProperties = (HashMap) result.iterator().next();
			}

		} catch (Throwable e) {
			throw new RegistryException(e);
		}
		return matchingProperties;

	}

}
