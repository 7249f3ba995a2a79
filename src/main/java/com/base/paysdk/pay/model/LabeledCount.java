/*
 * Mutable pair of a count and a label, both public fields also exposed through getters.
 */
package com.base.paysdk.pay.model;

public class LabeledCount {
	
	public int count;
	
	public String label;

	public LabeledCount(int count, String label) {
		this.label = label;
		this.count = count;
	}
	
	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}
	
}
