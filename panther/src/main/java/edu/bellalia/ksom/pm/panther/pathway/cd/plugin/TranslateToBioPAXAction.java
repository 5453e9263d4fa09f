/*
 * Exports the model selected in the plugin to a BioPAX OWL file. On trigger it marks the plugin
 * started, takes the selected model, asks for a save file (named after the model by default) and a
 * namespace, and then builds a CDPluginInfo from the model and a BioPAXInfo from that plus the
 * namespace. The resulting model is written with SimpleExporter. Having no selected model, or
 * cancelling either dialog, stops before anything is written. The fields carry state from
 * myActionPerformed to generateInformation, so generateInformation depends on them being set
 * first.
 */
package edu.bellalia.ksom.pm.panther.pathway.cd.plugin;

import edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel.BioPAXInfo;
import edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel.CDPluginInfo;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import jp.sbi.celldesigner.plugin.PluginAction;
import jp.sbi.celldesigner.plugin.PluginModel;

import org.bridalia.paxtools.io.simpleIO.SimpleExporter;
import org.bridalia.paxtools.model.Model;

public class TranslateToBioPAXAction extends PluginAction 
{
	PANTHERPlugin pantherPlugin;
	/**
	 * Set by myActionPerformed and read by getSaveFileName and generateInformation; they keep the
	 * values from the last run.
	 */
	PluginModel currentModel = null;
	File saveFile = null;
	String namespace = null;
	
	//owl files suffix
	protected static final String DEFAULT_OWL_SAVE_NAME = "output.owl";
	protected static final String FILE_NAME_OWL_SUFFIX = ".owl";
	
	protected static final String MSG_TITLE_NAMESPACE = "Enter namespace/base URL";
	
	protected static final String NAMESPACE_DEFAULT = "http://www.pantherdb.org/pathways/biopax#";
	public TranslateToBioPAXAction(PANTHERPlugin pantherPlugin)
	{
		this.pantherPlugin = pantherPlugin;
	}
	
	public void myActionPerformed(ActionEvent e)
	{
		// Called before the model check, so the plugin is marked started even when nothing is
		// exported.
		pantherPlugin.setStarted(true);
		
		currentModel = pantherPlugin.getSelectedModel();
		if(null == currentModel)
		{
			//no selected model
			return;
		}
		//ask for the location of the owl file, defaulting to the model name
		JFileChooser fc = new JFileChooser();
		// currentModel is already assigned here, so a model named "Glycolysis" suggests
		// "Glycolysis.owl".
		fc.setSelectedFile(new File(getSaveFileName()));
		
		int response = fc.showSaveDialog(null);
		if(response != JFileChooser.APPROVE_OPTION)
		{
			//cancelled file chooser
			return;
		}
		saveFile = fc.getSelectedFile();
		
		System.out.println("Path to chosen file is " + saveFile.getAbsolutePath());
		
		// get default namespace/base url
		namespace = JOptionPane.showInputDialog(null,	MSG_TITLE_NAMESPACE,
									NAMESPACE_DEFAULT );
		
		// Only a cancelled dialog gives null; an empty entry is passed on as the namespace.
		if(null == namespace)
		{
			//cancelled namespace dialog
			return;
		}
		generateInformation();
		
	}
	
	protected String getSaveFileName()
	{
		if(null == currentModel)
		{
			return DEFAULT_OWL_SAVE_NAME;
		}
		String modelName = currentModel.getName();
		// A null or empty name falls back to output.owl.
		if(null != modelName && 0 != modelName.length())
		{
			return currentModel.getName() + FILE_NAME_OWL_SUFFIX;
		}
			return DEFAULT_OWL_SAVE_NAME;
	}
	
	protected void generateInformation()
	{
		//create CDPluginInfo
		CDPluginInfo cpi = new CDPluginInfo(currentModel);
		
		//create BioPAXInfo, param(CDPluginInfo, namespace)
		BioPAXInfo biopaxInfo = new BioPAXInfo(cpi, namespace);
		
		//create output stream for owl file
		try(FileOutputStream anOutputStream = new FileOutputStream(saveFile))
		{
			System.out.println("Going to write out owl file " + saveFile.getAbsolutePath());
			// A file that cannot be opened or written is reported in a dialog; other failures are
			// only printed. The FileNotFoundException clause must precede IOException, its
			// superclass.
			Model m = biopaxInfo.getBioPAXModel();
			
			if(null == m)
			{
				// Returns with no dialog; the stream is still closed by the try-with-resources.
				return;
			}
			SimpleExporter exporter = new SimpleExporter(m.getLevel());
		
			exporter.convertToOWL(m, anOutputStream);
			// The try-with-resources closes the stream again on exit, which has no further effect
			// on a closed FileOutputStream.
			anOutputStream.close();
			System.out.println("Finished writing out file " + saveFile.getAbsolutePath());
			JOptionPane.showMessageDialog(null, "Finished creating owl file");
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not create owl file " + saveFile.getAbsolutePath());
		}
		catch(IOException ie)
		{
			ie.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not write owl file " + saveFile.getAbsolutePath());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
}
