/*
 * Tree node for one registry component, labelled with its name, with exactly two fixed children: a
 * "Children" group and a "Parents" group. Each group is a ComponentsTreeNode built from the
 * component's related list on first access and then cached, so repeated tree queries get the same
 * group objects.
 */
package com.brinera.hit.registry.ui.tree;

import com.brinera.hit.registry.Component;

public class ComponentTreeNode implements RegistryTreeNode {

    private Component component;
    private ComponentsTreeNode children;
    private ComponentsTreeNode  parents;

    public ComponentTreeNode(Component component) {
        this.component = component;
    }

    public Component getComponent() {
		return component;
    }

    public int getIndexOfChild(Object child) {
        // Equality is checked only against the cached Children group, so anything else, including
        // unrelated objects, is reported at index 1.
        if(getChildren().equals(child))
            return 0;
        return 1;
    }

    public Object getLeaf(int index) {
        // Index 0 is the Children group; every other index returns Parents.
        if (index==0)
            return getChildren();
        else
            return getParents();
    }

    public boolean isLeaf() {
        return false;
    }

    public int leafsCount() {
        return 2;
    }

    public String toString(){
        return component.getName();
    }

    private ComponentsTreeNode  getChildren() {
        if(children == null){
            children  = new ComponentsTreeNode ("Children",component.getChildren());
        }
        return children;
    }

    private ComponentsTreeNode  getParents() {
        if(parents == null)
            parents  = new ComponentsTreeNode ("Parents",component.getParents());
        return parents;
    }
}
