/*
 * Gathers a config list's elements from its children, reusing all storage and registry linkage
 * from ComponentImpl.
 */
package com.brinera.hit.registry;

import java.util.ArrayList;
import java.util.Collection;

public class ConfigListComponentImpl extends ComponentImpl implements ConfigListComponent
{
   ConfigListComponentImpl(Registry registry, ComponentType componentType)
   {
      super(registry, componentType);

   }

   ConfigListComponentImpl(String id, String name, ComponentType componentType)
   {
      super(id, name, componentType);
   }

   ConfigListComponentImpl(ComponentType componentType)
   {
      super(componentType);
   }

   public Collection getElements()
   {
      // A fresh list is built on each call, with CONFIG_BEAN children ahead of CONFIG_LIST
      // children; two beans and one list give three elements in that order.
      Collection result = new ArrayList();
      result.addAll(getChildren(ComponentType.CONFIG_BEAN));
      result.addAll(getChildren(ComponentType.CONFIG_LIST));
      return result;
   }
}
