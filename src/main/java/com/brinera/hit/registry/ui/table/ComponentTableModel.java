/*
 * Two-column table model that shows a property map as key/value rows beneath a "Properties:"
 * header row. Reads and writes go straight to the map instead of the DefaultTableModel storage.
 * Each entry is found by walking the map's entry set to the row's position, so row order follows
 * the map's iteration order. Only the value column of property rows is editable, and an edit
 * stores the new value under the existing key.
 */
package com.brinera.hit.registry.ui.table;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

public class ComponentTableModel extends DefaultTableModel {

    private Map properties;
	private List files;

    public ComponentTableModel(Map props,List files) {
        // The superclass is sized to the header plus one row per property, so three properties
        // give four rows; props must be non-null because its size is read here.
        super( props.size()+1,2);
        this.properties = props;
        this.files = files;
    }

    public Object getValueAt(int row, int column) {
        if(row==0 && column ==0)
            return "Properties:";
        if (properties.isEmpty())
            return "";
        // row 0 is the header, properties start at row 1
        if (column == 0 && row > 0) {
            // Row n maps to the n-th entry in iteration order: for row 2 the counter reaches 2 on
            // the second entry and returns its key, and rows past the last entry fall through to
            // an empty string.
            int r=0;
            for(Iterator iterator= properties.entrySet().iterator();iterator.hasNext(); ){
                Map.Entry entry = (Map.Entry) iterator.next();
                if(++r==row)
                    return entry.getKey();
            }

        }
        if (column == 1 && row > 0) {
            int r=0;
            for(Iterator iterator= properties.entrySet().iterator();iterator.hasNext(); ){
                Map.Entry entry = (Map.Entry) iterator.next();
                if(++r==row)
                    return  entry.getValue();
            }
        }
        return "";
    }

    /**
     * The header row and the key column are read-only, so an edit can change a value but never
     * rename a key.
     */
    public boolean isCellEditable(int row,int column){
        if(column>0 && row>0)
            return true;
        else return  false;
    }

    /**
     * With an empty map only the header row exists, so there is nothing to write. Otherwise put
     * replaces the value of a key already present, which leaves the map's size, and therefore the
     * row count, unchanged.
     */
    public void setValueAt(Object aValue,int row,int column){
        if (properties.isEmpty())
            return ;
            else if(column==1 && row>0){
                String key = null;
                int r=0;
                for(Iterator iterator= properties.entrySet().iterator();iterator.hasNext(); ){
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if(++r==row){
                        key=(String) entry.getKey();
                        break;
                    }
                }
                if(key!=null)
                    properties.put(key,aValue);
            }


    }

	private void showFiles() {
		if(!files.isEmpty()){
			int i = properties.size() +1;
			setValueAt("Files:",i,0);
			for(Iterator iterator=files.iterator();iterator.hasNext();){
				setValueAt(iterator.next(),i,0);
			}
		}
	}

    private void showProperties() {
        if(!properties.isEmpty()){
            Set keys = properties.keySet();
            setValueAt("Properties:",0,0);
            int i=1;
            for(Iterator iterator = keys.iterator();iterator.hasNext();){
                String key = (String) iterator.next();
                String value = properties.get(key).toString();
                setValueAt(key,i,0);
                setValueAt(value,i,1);
                i++;
            }
        }
    }
}
