// Stand-in for the Bukkit server API: a config.yml's top-level keys, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(File file){
		try(Reader in = Files.newBufferedReader(file.toPath())){
			values = new Yaml().load(in);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(values, out);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path){
		// Paths are plain top-level keys here; Bukkit splits them at dots.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List){
			// Every entry becomes text here; Bukkit skips entries that are neither strings nor
			// primitives.
			for(Object value : (List<?>)values.get(path)){
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public int getInt(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(values.get(path));
	}

	/** A null value removes the key. */
	public void set(String path, Object value){
		if(value == null){
			values.remove(path);
		}else{
			values.put(path, value);
		}
	}

}
